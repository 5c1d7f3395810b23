/*
 * Holds the sender, recipient and order values used to send an order, as a mutable object with two
 * ways to build it. The no-argument constructor leaves reference fields null and numbers at 0, to
 * be filled by setters. The full constructor copies its arguments and maps expressTypeId onto
 * expressTypePriceId and goodsType. Neither constructor sets senderExt, recipientExt or
 * unlockCode, so those need their setters. Unlike the temporary-order params, this class carries
 * addPrice with a getter and a single cash coupon, but has no cake size or member-card coupon.
 */
package com.renvodor.view.bean.param;

public class SentOrderParam {

    //寄件方信息
    private String senderName; //寄件方姓名
    private String senderMobile; //寄件方手机号码
    private double senderLongitude; //寄件方经度
    private double senderLatitude; //寄件方纬度
    private String detailSenderAddress; //寄件方地址
    private String senderStreetNumber; //寄件方详细地址
    /**
     * Not a constructor argument, so it stays null until setSenderExt is called; recipientExt
     * below works the same way.
     */
    private String senderExt; //寄件方扩展信息
    //收件方信息
    private String recipientMobile; //收件方手机号码
    private String recipientName; //收件方姓名
    private String detailRecipientAddress; //收件方详细地址
    private String recipientStreetNumber; //收件方街号地址
    private double recipientLongitude; //收件方经度
    private double recipientLatitude; //收件方纬度
    private String recipientExt; //收件方扩展信息


    //订单信息
    private int cyclingWay; //骑手方式
    private int style; //蛋糕类型
    private int type; //蛋糕种类
    private String appointDate; //送达时间
    private int mode; //订单模式
    /**
     * Derived in the full constructor: null if expressTypeId is 0, otherwise that id. The
     * no-argument constructor leaves it null.
     */
    private Integer expressTypePriceId;
    private String remarks; //备注
    /**
     * Boxed, so the coupon id, the deduction and addPrice below may all be null; unboxing them
     * without a check throws NullPointerException.
     */
    private Integer cashCouponId; //现金券ID
    private Double cashCouponPrice; //抵扣金额
    private Integer addPrice; //加价金额
    /**
     * Primitive int that stays 0 until setUnlockCode is called, because neither constructor sets
     * it.
     */
    private int unlockCode;
    /**
     * -1 when the full constructor received expressTypeId 0, otherwise null; after the no-argument
     * constructor it is also null.
     */
    private Integer goodsType;

    /**
     * Leaves every field at its default, so expressTypePriceId and goodsType are both null here,
     * unlike after the full constructor, where one of them is set.
     */
    public SentOrderParam() {
    }

    /**
     * The sender coordinates come before the sender address strings in this list, while the
     * recipient coordinates come after the recipient strings. With so many same-typed neighbours,
     * a misordered call still compiles.
     */
    public SentOrderParam(String senderName,String senderMobile,double senderLongitude,double senderLatitude,
                          String detailSenderAddress,String senderStreetNumber,
                          String recipientMobile,String recipientName,String detailRecipientAddress,String recipientStreetNumber,
                          double recipientLongitude, double recipientLatitude, int cyclingWay,int style,int type,String appointDate,int mode,
                          String remarks,Integer cashCouponId,Double cashCouponPrice,Integer addPrice,int expressTypeId){
        this.senderName=senderName;
        this.senderMobile=senderMobile;
        this.senderLongitude=senderLongitude;
        this.senderLatitude=senderLatitude;
        this.detailSenderAddress=detailSenderAddress;
        this.senderStreetNumber=senderStreetNumber;
        this.recipientMobile=recipientMobile;
        this.recipientName=recipientName;
        this.detailRecipientAddress=detailRecipientAddress;
        this.recipientStreetNumber=recipientStreetNumber;
        this.recipientLongitude=recipientLongitude;
        this.recipientLatitude=recipientLatitude;
        this.cyclingWay=cyclingWay;
        this.style=style;
        this.type=type;
        this.appointDate=appointDate;
        this.mode=mode;
        this.remarks = remarks;
        this.cashCouponId = cashCouponId;
        this.cashCouponPrice = cashCouponPrice;
        this.addPrice = addPrice;
        // expressTypeId 2 gives expressTypePriceId 2 and goodsType null; expressTypeId 0 gives
        // expressTypePriceId null and goodsType -1.
        this.expressTypePriceId=expressTypeId==0?null:expressTypeId;
        this.goodsType=expressTypeId==0?-1:null;
    }

    public String getSenderExt() {
        return senderExt;
    }

    public void setSenderExt(String senderExt) {
        this.senderExt = senderExt;
    }

    public String getRecipientExt() {
        return recipientExt;
    }

    public void setRecipientExt(String recipientExt) {
        this.recipientExt = recipientExt;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    public double getSenderLongitude() {
        return senderLongitude;
    }

    public void setSenderLongitude(double senderLongitude) {
        this.senderLongitude = senderLongitude;
    }

    public Integer getExpressTypePriceId() {
        return expressTypePriceId;
    }

    /**
     * Does not adjust goodsType, so the pairing set by the constructor holds only while neither
     * this setter nor setGoodsType is used.
     */
    public void setExpressTypePriceId(Integer expressTypePriceId) {
        this.expressTypePriceId = expressTypePriceId;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public int getUnlockCode() {
        return unlockCode;
    }

    /**
     * Replaces the default 0, since no constructor assigns this field.
     */
    public void setUnlockCode(int unlockCode) {
        this.unlockCode = unlockCode;
    }

    public double getSenderLatitude() {
        return senderLatitude;
    }

    public void setSenderLatitude(double senderLatitude) {
        this.senderLatitude = senderLatitude;
    }

    public String getDetailSenderAddress() {
        return detailSenderAddress;
    }

    public void setDetailSenderAddress(String detailSenderAddress) {
        this.detailSenderAddress = detailSenderAddress;
    }

    public String getSenderStreetNumber() {
        return senderStreetNumber;
    }

    public void setSenderStreetNumber(String senderStreetNumber) {
        this.senderStreetNumber = senderStreetNumber;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public void setRecipientMobile(String recipientMobile) {
        this.recipientMobile = recipientMobile;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getDetailRecipientAddress() {
        return detailRecipientAddress;
    }

    public void setDetailRecipientAddress(String detailRecipientAddress) {
        this.detailRecipientAddress = detailRecipientAddress;
    }

    public String getRecipientStreetNumber() {
        return recipientStreetNumber;
    }

    public void setRecipientStreetNumber(String recipientStreetNumber) {
        this.recipientStreetNumber = recipientStreetNumber;
    }

    public double getRecipientLongitude() {
        return recipientLongitude;
    }

    public void setRecipientLongitude(double recipientLongitude) {
        this.recipientLongitude = recipientLongitude;
    }

    public double getRecipientLatitude() {
        return recipientLatitude;
    }

    public void setRecipientLatitude(double recipientLatitude) {
        this.recipientLatitude = recipientLatitude;
    }

    public int getCyclingWay() {
        return cyclingWay;
    }

    public void setCyclingWay(int cyclingWay) {
        this.cyclingWay = cyclingWay;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Integer getCashCouponId() {
        return cashCouponId;
    }

    public void setCashCouponId(Integer cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public Double getCashCouponPrice() {
        return cashCouponPrice;
    }

    public void setCashCouponPrice(Double cashCouponPrice) {
        this.cashCouponPrice = cashCouponPrice;
    }

    public Integer getAddPrice() {
        return addPrice;
    }

    /**
     * Overwrites the addPrice passed to the full constructor, or fills it after the no-argument
     * constructor.
     */
    public void setAddPrice(Integer addPrice) {
        this.addPrice = addPrice;
    }

    @Override
    public String toString() {
        // Concatenates the fields into text, printing null for unset references; goodsType is not
        // included in the output.
        return "SentOrderParam{" +
                "senderName='" + senderName + '\'' +
                ", senderMobile='" + senderMobile + '\'' +
                ", senderLongitude=" + senderLongitude +
                ", senderLatitude=" + senderLatitude +
                ", detailSenderAddress='" + detailSenderAddress + '\'' +
                ", senderStreetNumber='" + senderStreetNumber + '\'' +
                ", recipientMobile='" + recipientMobile + '\'' +
                ", recipientName='" + recipientName + '\'' +
                ", detailRecipientAddress='" + detailRecipientAddress + '\'' +
                ", recipientStreetNumber='" + recipientStreetNumber + '\'' +
                ", recipientLongitude=" + recipientLongitude +
                ", recipientLatitude=" + recipientLatitude +
                ", cyclingWay=" + cyclingWay +
                ", style=" + style +
                ", type=" + type +
                ", appointDate='" + appointDate + '\'' +
                ", mode=" + mode +
                ", expressTypePriceId=" + expressTypePriceId +
                ", remarks='" + remarks + '\'' +
                ", cashCouponId=" + cashCouponId +
                ", cashCouponPrice=" + cashCouponPrice +
                ", addPrice=" + addPrice +
                ", unlockCode=" + unlockCode +
                ", senderExt='" + senderExt + '\'' +
                ", recipientExt='" + recipientExt + '\'' +
                '}';
    }
}
