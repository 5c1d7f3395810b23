package com.renvodor.view.bean.param;

/**
 * 提现
 */
public class WithdrawalParam {
    private String type;//提现方式
    private String price;
    private String tradersPassword;

    public WithdrawalParam(String type, String price, String tradersPassword) {
        this.type = type;
        this.price = price;
        this.tradersPassword = tradersPassword;
    }
}
