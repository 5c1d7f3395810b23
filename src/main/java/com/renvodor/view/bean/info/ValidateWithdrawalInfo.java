/*
 * Withdrawal-check response with two levels of code. The outer code and message describe the
 * request, while data's own code and message give the check result.
 */
package com.renvodor.view.bean.info;

/**
 * 提现校验 (POST app/user/validateWithdraw)
 */
public class ValidateWithdrawalInfo {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * code 0 可以提现, 1 需要实名认证
     */
    public static class DataBean {
        /**
         * This nested code is an int, unlike the outer String code, so it is compared numerically.
         */
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
