/*
 * Holds the recipient, cake, delivery-time and coupon values of a temporary order, together with
 * the onTheWay and isSend flags; it has no sender fields. The constructor copies its twenty
 * arguments into their fields. It converts expressTypeId into expressTypePriceId and goodsType, so
 * exactly one of those two is non-null right after construction. Every field has a getter and a
 * setter, and none of them checks the value it is given.
 */
package com.renvodor.view.bean.param;

public class SaveTempOrderReceiverParam {

    /**
     * The constructor takes this flag first, ahead of the recipient fields, whereas the combined
     * sender-and-recipient param takes onTheWay near the end of its list.
     */
    private int onTheWay;
    private String recipientMobile;
    private String recipientName;
    private String detailRecipientAddress;
    private String recipientStreetNumber;
    /**
     * Primitive coordinates default to 0.0 and cannot be null.
     */
    private double recipientLongitude;
    private double recipientLatitude;
    private int cyclingWay;
    private int cakeSize;
    private int style; //蛋糕类型
    private int type; //蛋糕种类
    private String appointDate; //送达时间
    private int mode; //订单类型
    private String remarks; //备注
    /**
     * The boxed coupon values may be null; unboxing a null one into int or double throws
     * NullPointerException.
     */
    private Integer cashCouponId; //现金券ID
    private Double cashCouponPrice; //抵扣金额
    private Integer vipCouponId; //会员卡ID
    private Double vipCouponPrice; //会员优惠
    /**
     * Taken as the last argument before expressTypeId and stored as given.
     */
    private int isSend;

    /**
     * Null when the constructor's expressTypeId was 0, otherwise that id.
     */
    private Integer expressTypePriceId;
    /**
     * -1 when the constructor's expressTypeId was 0, otherwise null.
     */
    private Integer goodsType;

    /**
     * Many neighbouring parameters share a type; for example, swapping recipientMobile and
     * recipientName in a call still compiles and silently stores each value in the other field.
     */
    public SaveTempOrderReceiverParam(int onTheWay, String recipientMobile, String recipientName, String detailRecipientAddress, String recipientStreetNumber,
                                      double recipientLongitude, double recipientLatitude, int cyclingWay, int cakeSize, int style, int type,
                                      String appointDate, int mode, String remarks, Integer cashCouponId, Double cashCouponPrice,
                                      Integer vipCouponId, Double vipCouponPrice, int isSend,int expressTypeId) {
        this.onTheWay = onTheWay;
        this.recipientMobile = recipientMobile;
        this.recipientName = recipientName;
        this.detailRecipientAddress = detailRecipientAddress;
        this.recipientStreetNumber = recipientStreetNumber;
        this.recipientLongitude = recipientLongitude;
        this.recipientLatitude = recipientLatitude;
        this.cyclingWay = cyclingWay;
        this.cakeSize = cakeSize;
        this.style = style;
        this.type = type;
        this.appointDate = appointDate;
        this.mode = mode;
        this.remarks = remarks;
        this.cashCouponId = cashCouponId;
        this.cashCouponPrice = cashCouponPrice;
        this.vipCouponId = vipCouponId;
        this.vipCouponPrice = vipCouponPrice;
        this.isSend = isSend;
        // For example, expressTypeId 7 stores 7 here and null in goodsType, while 0 stores null
        // here and -1 in goodsType.
        this.expressTypePriceId=expressTypeId==0?null:expressTypeId;
        this.goodsType=expressTypeId==0?-1:null;
    }

    public Integer getExpressTypePriceId() {
        return expressTypePriceId;
    }

    /**
     * Changing this later does not update goodsType, so after setter calls both fields can end up
     * null or both set.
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

    public int getOnTheWay() {
        return onTheWay;
    }

    public void setOnTheWay(int onTheWay) {
        this.onTheWay = onTheWay;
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

    public int getCakeSize() {
        return cakeSize;
    }

    public void setCakeSize(int cakeSize) {
        this.cakeSize = cakeSize;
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

    public Integer getVipCouponId() {
        return vipCouponId;
    }

    public void setVipCouponId(Integer vipCouponId) {
        this.vipCouponId = vipCouponId;
    }

    public Double getVipCouponPrice() {
        return vipCouponPrice;
    }

    public void setVipCouponPrice(Double vipCouponPrice) {
        this.vipCouponPrice = vipCouponPrice;
    }

    public int getIsSend() {
        return isSend;
    }

    /**
     * Replaces the value given to the constructor without any range check.
     */
    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }
}
