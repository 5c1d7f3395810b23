/*
 * Response envelope for one order's detail: code and message report the request outcome, and data
 * carries the Order itself.
 */
package com.renvodor.view.bean.info;

/**
 * 订单详情 (POST /app/order/getOrder)
 */
public class OrderDetailInfo {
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
