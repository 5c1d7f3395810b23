/*
 * Holds the sender, recipient, cake, delivery-time and coupon values of a temporary order in one
 * mutable object. The constructor takes most of these values in a single call. It turns its one
 * expressTypeId argument into the pair expressTypePriceId and goodsType, so exactly one of those
 * two is non-null right after construction. The external order number and type, the two ext
 * strings and addPrice are not constructor arguments and stay null until their setters run. The
 * other members are plain getters and setters, plus a toString that renders most fields as text.
 */
package com.renvodor.view.bean.param;

public class SaveTempOrderPosterAndReceiverParam {

    private String senderName;
    private String senderMobile;
    private String detailSenderAddress;
    private String senderStreetNumber;
    /**
     * Primitive doubles, so an unset coordinate reads as 0.0 and can never be null; the recipient
     * pair below behaves the same way.
     */
    private double senderLongitude;
    private double senderLatitude;

    private String recipientName;
    private String recipientMobile;
    private String detailRecipientAddress;
    private String recipientStreetNumber;
    private double recipientLongitude;
    private double recipientLatitude;
    /**
     * cyclingWay, cakeSize, style, type and mode are stored exactly as passed; nothing in this
     * class checks a range or an allowed set of values for any of them.
     */
    private int cyclingWay; //骑手方式
    private int cakeSize;
    private int style; //蛋糕类型
    private int type; //蛋糕种类
    private String appointDate; //送达时间
    private int mode; //订单类型
    private String remarks; //备注
    /**
     * The coupon id and price fields are boxed, so each may hold null; code that unboxes them into
     * int or double must test for null first or it throws NullPointerException.
     */
    private Integer cashCouponId; //现金券ID
    private Double cashCouponPrice; //抵扣金额
    private Integer vipCouponId; //会员卡ID
    private Double vipCouponPrice; //会员优惠

    /**
     * Filled only through setOut_order_no; the constructor leaves this field and the three string
     * fields below it null.
     */
    private String out_order_no; //订单号
    private String out_order_type;
    private String senderExt;
    private String recipientExt;

    private int onTheWay; //是否上门领取

    /**
     * Derived from the constructor's expressTypeId: null when that id is 0, otherwise the id
     * itself boxed to Integer.
     */
    private Integer expressTypePriceId;
    /**
     * Paired with expressTypePriceId: -1 when the constructor's expressTypeId is 0, otherwise
     * null.
     */
    private Integer goodsType;
    /**
     * No constructor argument feeds this field, so it is null until setAddPrice is called.
     */
    private Integer addPrice; //加价

    /**
     * Copies each argument into its matching field. Several neighbouring parameters share a type
     * (the sender and recipient strings, the coordinate doubles, the int options), so a call with
     * two of them swapped still compiles and stores the wrong values.
     */
    public SaveTempOrderPosterAndReceiverParam(String senderName, String senderMobile, String detailSenderAddress, String senderStreetNumber,
                                               double senderLongitude, double senderLatitude, String recipientName, String recipientMobile,
                                               String detailRecipientAddress, String recipientStreetNumber, double recipientLongitude,
                                               double recipientLatitude, int cyclingWay, int cakeSize, int style, int type, String appointDate,
                                               int mode, String remarks, Integer cashCouponId, Double cashCouponPrice,
                                               Integer vipCouponId, Double vipCouponPrice, int onTheWay,int expressTypeId) {
        this.senderName = senderName;
        this.senderMobile = senderMobile;
        this.detailSenderAddress = detailSenderAddress;
        this.senderStreetNumber = senderStreetNumber;
        this.senderLongitude = senderLongitude;
        this.senderLatitude = senderLatitude;
        this.recipientName = recipientName;
        this.recipientMobile = recipientMobile;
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
        this.onTheWay = onTheWay;
        // The conditional has type Integer, so 0 becomes null and any other id is boxed. For
        // example, expressTypeId 5 gives expressTypePriceId 5 here and goodsType null on the next
        // line.
        this.expressTypePriceId=expressTypeId==0?null:expressTypeId;
        // Mirror of the line above: expressTypeId 0 gives goodsType -1 with expressTypePriceId
        // null. After construction one field of the pair is set and the other is null.
        this.goodsType=expressTypeId==0?-1:null;
    }

    /**
     * Only way to fill addPrice, since the constructor does not take it.
     */
    public void setAddPrice(Integer addPrice) {
        this.addPrice = addPrice;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    /**
     * Setting goodsType or expressTypePriceId later does not touch the other field, so the
     * one-set, one-null pairing made by the constructor holds only while neither setter is used.
     */
    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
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

    public double getSenderLongitude() {
        return senderLongitude;
    }

    public void setSenderLongitude(double senderLongitude) {
        this.senderLongitude = senderLongitude;
    }

    public double getSenderLatitude() {
        return senderLatitude;
    }

    public void setSenderLatitude(double senderLatitude) {
        this.senderLatitude = senderLatitude;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public void setRecipientMobile(String recipientMobile) {
        this.recipientMobile = recipientMobile;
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

    public int getOnTheWay() {
        return onTheWay;
    }

    public void setOnTheWay(int onTheWay) {
        this.onTheWay = onTheWay;
    }

    public Integer getExpressTypePriceId() {
        return expressTypePriceId;
    }

    public void setExpressTypePriceId(Integer expressTypePriceId) {
        this.expressTypePriceId = expressTypePriceId;
    }

    /**
     * Under JavaBeans naming, the accessor pair getOut_order_no and setOut_order_no exposes a
     * property called out_order_no; the same pattern gives out_order_type below.
     */
    public String getOut_order_no() {
        return out_order_no;
    }

    public void setOut_order_no(String out_order_no) {
        this.out_order_no = out_order_no;
    }

    public String getOut_order_type() {
        return out_order_type;
    }

    public void setOut_order_type(String out_order_type) {
        this.out_order_type = out_order_type;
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

    @Override
    public String toString() {
        // Builds the text by string concatenation, printing null for unset reference fields;
        // expressTypePriceId, goodsType and addPrice do not appear in the output.
        return "SaveTempOrderPosterAndReceiverParam{" +
                "senderName='" + senderName + '\'' +
                ", senderMobile='" + senderMobile + '\'' +
                ", detailSenderAddress='" + detailSenderAddress + '\'' +
                ", senderStreetNumber='" + senderStreetNumber + '\'' +
                ", senderLongitude=" + senderLongitude +
                ", senderLatitude=" + senderLatitude +
                ", recipientName='" + recipientName + '\'' +
                ", recipientMobile='" + recipientMobile + '\'' +
                ", detailRecipientAddress='" + detailRecipientAddress + '\'' +
                ", recipientStreetNumber='" + recipientStreetNumber + '\'' +
                ", recipientLongitude=" + recipientLongitude +
                ", recipientLatitude=" + recipientLatitude +
                ", cyclingWay=" + cyclingWay +
                ", cakeSize=" + cakeSize +
                ", style=" + style +
                ", type=" + type +
                ", appointDate='" + appointDate + '\'' +
                ", mode=" + mode +
                ", remarks='" + remarks + '\'' +
                ", cashCouponId=" + cashCouponId +
                ", cashCouponPrice=" + cashCouponPrice +
                ", vipCouponId=" + vipCouponId +
                ", vipCouponPrice=" + vipCouponPrice +
                ", out_order_no='" + out_order_no + '\'' +
                ", out_order_type='" + out_order_type + '\'' +
                ", senderExt='" + senderExt + '\'' +
                ", recipientExt='" + recipientExt + '\'' +
                ", onTheWay=" + onTheWay +
                '}';
    }
}
