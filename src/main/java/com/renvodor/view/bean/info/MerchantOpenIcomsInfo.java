/*
 * Holds a merchant's monthly figures: rows of income or expense with count, price and time, plus
 * revenue and expense totals.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 商户某月收支 (POST app/user/getOpenIncomes 的 data)
 */
public class MerchantOpenIcomsInfo {
    private List<IncomesBean> incomes;
    private String totalRevenue;
    private String totalExpend;

    public List<IncomesBean> getIncomes() {
        return incomes;
    }

    public String getTotalRevenue() {
        return totalRevenue;
    }

    public String getTotalExpend() {
        return totalExpend;
    }

    public static class IncomesBean {
        private int source;//0 支出
        private int number;
        /**
         * A double while the totals are Strings, so rows cannot be summed against the totals
         * without parsing those first.
         */
        private double price;
        private String tradingTime;
        private String dateDesc;

        public int getSource() {
            return source;
        }

        public int getNumber() {
            return number;
        }

        public double getPrice() {
            return price;
        }

        public String getTradingTime() {
            return tradingTime;
        }

        public String getDateDesc() {
            return dateDesc;
        }
    }
}
