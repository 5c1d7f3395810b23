/*
 * Response envelope for placing an order; data carries the Order returned for the new order.
 */
package com.renvodor.view.bean.info;

/**
 * 下单 (POST /app/order/toSent)
 */
public class SentOrderInfo {
    private String code;
    private String message;
    private Order data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Order getData() {
        return data;
    }
}
