/*
 * Request body for cancelling an order, pairing a numeric reasonId with free-text info and the
 * order id.
 */
package com.renvodor.view.bean.param;

/**
 * 取消订单
 */
public class CancelOrderParam {
    private String info;//取消原因
    private String orderId;
    private int reasonId;

    public CancelOrderParam(String info, String orderId, int reasonId) {
        this.info = info;
        this.orderId = orderId;
        this.reasonId = reasonId;
    }
}
