/*
 * Response envelope listing recharge offers. Each entry pairs an amount with its handsel and
 * currentGain, and also carries client-side flags for selection and for a user-entered custom
 * amount.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 充值活动 (POST app/activity/getActivitList)
 */
public class RechargeActivityInfo {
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

    /**
     * Unlike the other response beans, entries are mutable: setters let the client build or adjust
     * an offer, such as a custom one, after parsing.
     */
    public static class DataBean {
        private double recharge;//充值金额
        private double handsel;//赠送
        private double currentGain;//实得
        /**
         * Both booleans stay false unless the response or their setters set them.
         */
        private boolean isSelected;
        private boolean custom;//自定义金额

        public void setRecharge(double recharge) {
            this.recharge = recharge;
        }

        public double getHandsel() {
            return handsel;
        }

        public void setHandsel(double handsel) {
            this.handsel = handsel;
        }

        public double getCurrentGain() {
            return currentGain;
        }

        public void setCurrentGain(double currentGain) {
            this.currentGain = currentGain;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }
    }
}
