/*
 * Holds one day of income and expense: a list of entries plus totals split by kind. All amounts,
 * totals included, stay Strings as received, so nothing here parses or adds them, or checks that
 * the parts match total.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 某天的收支明细 (POST /app/clientIncome/clientIncomeDay)
 */
public class IncomeDay {
    /**
     * Can be null when unset; callers iterating it need their own check.
     */
    private List<IncomesBean> incomes;
    private String total;
    private String refundIncome;
    private String inviteIncome;
    private String redPackageIncome;
    private String sendExpense;
    private String addPriceExpense;
    private String rewardExpense;

    public List<IncomesBean> getIncomes() {
        return incomes;
    }

    public String getTotal() {
        return total;
    }

    public String getRefundIncome() {
        return refundIncome;
    }

    public String getInviteIncome() {
        return inviteIncome;
    }

    public String getRedPackageIncome() {
        return redPackageIncome;
    }

    public String getSendExpense() {
        return sendExpense;
    }

    public String getAddPriceExpense() {
        return addPriceExpense;
    }

    public String getRewardExpense() {
        return rewardExpense;
    }

    /**
     * One entry; price and createDate are Strings, so sorting by time or summing needs parsing by
     * the caller.
     */
    public static class IncomesBean {
        private String typeDescription;
        private String orderNo;
        private String createDate;//yyyy-MM-dd HH:mm:ss
        private String price;
        private Integer moneyState;//1 已到账

        public String getTypeDescription() {
            return typeDescription;
        }

        public void setTypeDescription(String typeDescription) {
            this.typeDescription = typeDescription;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Returns the boxed value, which is null when unset; comparing it with an int unboxes it
         * and throws NullPointerException on null.
         */
        public Integer getMoneyState() {
            return moneyState;
        }
    }
}
