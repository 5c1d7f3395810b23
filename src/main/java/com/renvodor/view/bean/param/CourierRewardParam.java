/*
 * Request body for a courier reward: order number, amount, payType, rewardType and
 * tradersPassword.
 */
package com.renvodor.view.bean.param;

/**
 * 给快送员打赏
 */
public class CourierRewardParam {
    private String orderNo;
    /**
     * The amount is a double and is not checked here, so zero or negative values pass through.
     */
    private double price;
    private int payType;//0 充值金 1 余额 2 微信 3 支付宝
    private int rewardType;
    private String tradersPassword;

    public CourierRewardParam(String orderNo, double price, int payType, int rewardType, String tradersPassword) {
        this.orderNo = orderNo;
        this.price = price;
        this.payType = payType;
        this.rewardType = rewardType;
        this.tradersPassword = tradersPassword;
    }
}
