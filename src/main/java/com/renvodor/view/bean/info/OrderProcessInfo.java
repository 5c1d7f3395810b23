/*
 * Response envelope for an order's step history: a list of entries, each a step number with the
 * time it was recorded.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 订单步骤记录 (POST app/order/getOrderStepList)
 */
public class OrderProcessInfo {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive int, so an entry missing its step reads as 0.
         */
        private int step;
        private String createDate;

        public int getStep() {
            return step;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
