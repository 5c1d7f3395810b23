/*
 * Carries payment of an order from stored funds: order id and number, price, pay type and trade
 * password, all set once by the constructor.
 */
package com.renvodor.view.bean.param;

/**
 * 余额或充值金支付订单
 */
public class OrderPayParam {
    private String orderId;
    private String orderNo;
    private double price;
    private int payType;//0 充值金 1 余额
    private String tradersPassword;

    public OrderPayParam(String orderId, String orderNo, double price, int payType, String tradersPassword) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.price = price;
        this.payType = payType;
        this.tradersPassword = tradersPassword;
    }
}
