/*
 * Holds a month summary: per-day income and expense plus month totals. toShow splits each day's
 * IncomesBean into bill rows, one for income with type 0 and one for expense with type 1, and
 * ShowIncomesBean then formats them for display.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 某月每天的收支汇总 (POST /app/clientIncome/clientIncomeMonth)
 */
public class IncomeMonth {
    private List<IncomesBean> incomes;
    private String totalIncome;
    private String totalExpense;
    private int totalNum;//总单数

    public List<IncomesBean> getIncomes() {
        return incomes;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalExpense() {
        return totalExpense;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * 一天的收入和支出
     */
    public static class IncomesBean {
        private String date;//yyyy-MM-dd
        private String dateDesc;
        /**
         * Doubles here, unlike the month's String totals, so rows can be formatted without
         * parsing.
         */
        private double income;
        private double expense;
        private int num;//单数

        /**
         * type 0 为收入行, 1 为支出行
         */
        public ShowIncomesBean toShow(int type) {
            // Any type other than 0 takes expense, not only 1: with income 120.5 and expense 30,
            // toShow(0) gives price 120.5 and toShow(2) gives 30.
            ShowIncomesBean bean = new ShowIncomesBean();
            bean.setType(type);
            bean.setPrice(type == 0 ? income : expense);
            bean.setDate(date);
            bean.setDateDesc(dateDesc);
            bean.setNum(num);
            return bean;
        }
    }

    /**
     * 账单列表的一行
     */
    public static class ShowIncomesBean {
        private int type;//0 收入 1 支出
        private double price;
        private String date;
        private String dateDesc;
        private int num;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDateDesc() {
            return dateDesc;
        }

        public void setDateDesc(String dateDesc) {
            this.dateDesc = dateDesc;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Rounds to two decimals in the default locale, so the decimal separator can differ by
         * device; 7.5 gives "7.50".
         */
        public String getFormatPrice() {
            return String.format("%.2f", price);
        }
    }
}
