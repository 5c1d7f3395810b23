/*
 * Identifies one order for a detail request: the constructor requires the id, and the order number
 * can be added through setOrderNo.
 */
package com.renvodor.view.bean.param;

/**
 * 订单详情
 */
public class OrderDetailParam {
    private String id;
    private String orderNo;

    public OrderDetailParam(String id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
