/*
 * Wraps the batch order-detail response as a code, a message and a list of Order objects from this
 * package.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 批量订单详情 (POST /app/order/getOrder)
 */
public class BatchOrderDetailInfo {
    private String code;
    private String message;
    private List<Order> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Order> getData() {
        return data;
    }
}
