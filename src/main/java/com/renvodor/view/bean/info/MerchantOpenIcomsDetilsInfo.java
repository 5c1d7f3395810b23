/*
 * Holds one month of merchant transaction details: a list of entries with description, order
 * number, time and price, plus two totals. Every amount and time is a String, so nothing here
 * sums, parses or checks them against the totals.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 商户某月收支明细 (POST app/user/getOpenIncomesDetail 的 data)
 */
public class MerchantOpenIcomsDetilsInfo {
    private List<IncomesDetailBean> incomesDetail;
    private String totalCourierFees;
    private String totalRefundExpend;

    public List<IncomesDetailBean> getIncomesDetail() {
        return incomesDetail;
    }

    public String getTotalCourierFees() {
        return totalCourierFees;
    }

    public String getTotalRefundExpend() {
        return totalRefundExpend;
    }

    public static class IncomesDetailBean {
        private String describe;
        private String orderNo;
        private String tradingTime;
        private String price;

        public String getDescribe() {
            return describe;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTradingTime() {
            return tradingTime;
        }

        public String getPrice() {
            return price;
        }
    }
}
