/*
 * Holds the response for sending stored orders; code and message have no getters here, so only
 * data, with its orderNo, can be read.
 */
package com.renvodor.view.bean.info;

/**
 * 暂存订单的发布方 (POST app/order/getSendTempOrder)
 */
public class MutityOrderPosterInfo {
    private String code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
