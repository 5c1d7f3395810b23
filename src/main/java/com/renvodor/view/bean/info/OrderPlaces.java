/*
 * Read-only holder of one order's number and its sender and recipient contacts, addresses and
 * coordinates. Each side has a phone plus a separate extension, a place name, a map address and a
 * street number. No setter or constructor writes the fields, so they are filled only by
 * reflection, such as a JSON parser.
 */
package com.renvodor.view.bean.info;

/**
 * 订单号与收发件地址, 订单详情、订单列表与暂存订单列表共用
 */
public class OrderPlaces {
    private String orderNo;
    private String senderName;
    private String senderMobile;
    private String senderExt;//电话后缀
    private String detailSenderAddress;//地点名称
    private String navSenderAddress;//地图地址
    private String senderStreetNumber;
    /**
     * Latitude and longitude are primitives, so a coordinate missing from the response reads as
     * 0.0 rather than null.
     */
    private double senderLatitude;
    private double senderLongitude;
    /**
     * Recipient fields mirror the sender fields one for one: name, phone, extension, both address
     * forms, street number and coordinates.
     */
    private String recipientName;
    private String recipientMobile;
    private String recipientExt;//电话后缀
    private String detailRecipientAddress;//地点名称
    private String navRecipientAddress;//地图地址
    private String recipientStreetNumber;
    private double recipientLatitude;
    private double recipientLongitude;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getSenderExt() {
        return senderExt;
    }

    public String getDetailSenderAddress() {
        return detailSenderAddress;
    }

    public String getNavSenderAddress() {
        return navSenderAddress;
    }

    public String getSenderStreetNumber() {
        return senderStreetNumber;
    }

    public double getSenderLatitude() {
        return senderLatitude;
    }

    public double getSenderLongitude() {
        return senderLongitude;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientMobile() {
        return recipientMobile;
    }

    public String getRecipientExt() {
        return recipientExt;
    }

    public String getDetailRecipientAddress() {
        return detailRecipientAddress;
    }

    public String getNavRecipientAddress() {
        return navRecipientAddress;
    }

    public String getRecipientStreetNumber() {
        return recipientStreetNumber;
    }

    public double getRecipientLatitude() {
        return recipientLatitude;
    }

    public double getRecipientLongitude() {
        return recipientLongitude;
    }
}
