/*
 * Holds a temporary order's sender details, an isSend flag and an onTheWay flag, with mode fixed
 * at 2. The constructor copies its arguments and maps expressTypeId onto expressTypePriceId and
 * goodsType, leaving one of the two null. Only those two fields have setters, so every other value
 * stays as constructed.
 */
package com.renvodor.view.bean.param;

public class SaveTempOrderPosterParam {

    /**
     * The initializer sets this before the constructor body runs; no constructor argument or
     * setter changes it, so getMode returns 2.
     */
    private int mode=2;
    private String senderName;
    private String senderMobile;
    private String detailSenderAddress;
    private String senderStreetNumber;
    private double senderLongitude;
    private double senderLatitude;
    private int isSend;

    private Integer goodsType;
    private Integer expressTypePriceId;

    private int onTheWay; //是否上门领取

    public void setExpressTypePriceId(Integer expressTypePriceId) {
        this.expressTypePriceId = expressTypePriceId;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public SaveTempOrderPosterParam(String senderName, String senderMobile, String detailSenderAddress, String senderStreetNumber,
                                    double senderLongitude, double senderLatitude, int isSend, int onTheWay,int expressTypeId) {
        this.senderName = senderName;
        this.senderMobile = senderMobile;
        this.detailSenderAddress = detailSenderAddress;
        this.senderStreetNumber = senderStreetNumber;
        this.senderLongitude = senderLongitude;
        this.senderLatitude = senderLatitude;
        this.isSend = isSend;
        this.onTheWay = onTheWay;
        // expressTypeId 0 gives expressTypePriceId null and goodsType -1; any other id, say 3,
        // gives expressTypePriceId 3 and goodsType null.
        this.expressTypePriceId=expressTypeId==0?null:expressTypeId;
        this.goodsType=expressTypeId==0?-1:null;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getDetailSenderAddress() {
        return detailSenderAddress;
    }

    public String getSenderStreetNumber() {
        return senderStreetNumber;
    }

    public double getSenderLongitude() {
        return senderLongitude;
    }

    public double getSenderLatitude() {
        return senderLatitude;
    }

    public int getIsSend() {
        return isSend;
    }

    public int getMode() {
        return mode;
    }

    public int getOnTheWay() {
        return onTheWay;
    }

    public Integer getExpressTypePriceId() {
        return expressTypePriceId;
    }
}
