/*
 * Carries the inputs for a price calculation: sender and recipient phone, coordinates and detailed
 * address, coupon id and price, tip, appointment date and several numeric option codes. The
 * constructor sets every field, and setters can change them later. Instead of taking
 * expressTypePriceId and goodsType directly, the constructor derives both from its last argument,
 * so exactly one of them is non-null after construction.
 */
package com.renvodor.view.bean.param;

/**
 * 计算价格的参数实体类
 */

public class CalculateParam {
    private String senderMobile;
    private double senderLongitude;
    private double senderLatitude;
    /**
     * Boxed Integer fields like this one can hold null, while the double fields always hold a
     * number, 0.0 by default.
     */
    private Integer onTheWay;
    private String recipientMobile;
    private double recipientLongitude;
    private double recipientLatitude;
    private Integer cyclingWay;
    private Integer style;
    private Integer type;
    private Integer expressTypePriceId;
    private Integer goodsType;
    private String appointDate;
    private Integer mode;//项目类型
    private Integer cashCouponId;//优惠券ID
    private double cashCouponPrice;//优惠券价格
    private String detailSenderAddress;//发件人的详细地址
    private String detailRecipientAddress;//收件人的详细地址
    private Integer addPrice;//加小费



    /**
     * Stores every value as given except the last argument, priceId, which decides two fields.
     * Many arguments share a type, so swapped arguments still compile.
     */
    public CalculateParam(String senderMobile, double senderLongitude, double senderLatitude, Integer onTheWay, String recipientMobile, double recipientLongitude, double recipientLatitude, Integer cyclingWay, Integer style, Integer type, String appointDate, Integer mode, Integer cashCouponId, double cashCouponPrice, String detailSenderAddress, String detailRecipientAddress, Integer addPrice,int priceId ) {
        this.senderMobile = senderMobile;
        this.senderLongitude = senderLongitude;
        this.senderLatitude = senderLatitude;
        this.onTheWay = onTheWay;
        this.recipientMobile = recipientMobile;
        this.recipientLongitude = recipientLongitude;
        this.recipientLatitude = recipientLatitude;
        this.cyclingWay = cyclingWay;
        this.style = style;
        this.type = type;
        // priceId 0 gives expressTypePriceId null and goodsType -1, while priceId 7 gives
        // expressTypePriceId 7 and goodsType null.
        this.expressTypePriceId=priceId==0?null:priceId;
        this.goodsType=priceId==0?-1:null;
        this.appointDate = appointDate;
        this.mode = mode;
        this.cashCouponId = cashCouponId;
        this.cashCouponPrice = cashCouponPrice;
        this.detailSenderAddress = detailSenderAddress;
        this.detailRecipientAddress = detailRecipientAddress;
        this.addPrice = addPrice;
    }


    public Integer getGoodsType() {
        return goodsType;
    }

    /**
     * Setting this or expressTypePriceId directly bypasses the constructor's rule that only one of
     * the two is non-null.
     */
    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }
    /**
     * Has an int overload further down. A plain int argument binds to that one, and a boxed or
     * null argument binds to this one; both store the same value.
     */
    public void setOnTheWay(Integer onTheWay) {
        this.onTheWay = onTheWay;
    }
    public Integer getExpressTypePriceId() {
        return expressTypePriceId;
    }

    public void setExpressTypePriceId(Integer expressTypePriceId) {
        this.expressTypePriceId = expressTypePriceId;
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

    public double getSenderLatitude() {
        return senderLatitude;
    }

    public void setSenderLatitude(double senderLatitude) {
        this.senderLatitude = senderLatitude;
    }

    public Integer getOnTheWay() {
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

    public Integer getCyclingWay() {
        return cyclingWay;
    }

    public void setCyclingWay(Integer cyclingWay) {
        this.cyclingWay = cyclingWay;
    }

    public Integer getStyle() {
        return style;
    }

    public void setStyle(Integer style) {
        this.style = style;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    /**
     * Unboxes the coupon id for callers and returns 0 when none was given. Here, 0 and an absent
     * coupon look the same.
     */
    public int getCashCouponId() {
        return cashCouponId == null ? 0 : cashCouponId;
    }

    public void setCashCouponId(Integer cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public double getCashCouponPrice() {
        return cashCouponPrice;
    }

    public void setCashCouponPrice(double cashCouponPrice) {
        this.cashCouponPrice = cashCouponPrice;
    }

    public String getDetailRecipientAddress() {
        return detailRecipientAddress;
    }

    public void setDetailRecipientAddress(String detailRecipientAddress) {
        this.detailRecipientAddress = detailRecipientAddress;
    }

    public String getDetailSenderAddress() {
        return detailSenderAddress;
    }

    public void setDetailSenderAddress(String detailSenderAddress) {
        this.detailSenderAddress = detailSenderAddress;
    }

    public Integer getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(Integer addPrice) {
        this.addPrice = addPrice;
    }
}
