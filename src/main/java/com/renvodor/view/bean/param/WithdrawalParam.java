/*
 * Carries a withdrawal: the target openId, the amount as a string, and the trade password, all
 * fixed at construction.
 */
package com.renvodor.view.bean.param;

/**
 * 提现
 */
public class WithdrawalParam {
    private String openId;//提现到的微信
    private String price;
    private String tradersPassword;

    public WithdrawalParam(String openId, String price, String tradersPassword) {
        this.openId = openId;
        this.price = price;
        this.tradersPassword = tradersPassword;
    }
}
