/*
 * Carries a prepay request: pay channel, order number, order type and amount. All four are set
 * once in the constructor and have no setters.
 */
package com.renvodor.view.bean.param;

/**
 * 预支付
 */
public class PrePayParam {
    private int payType;//1 支付宝 2 微信
    private String orderNo;
    private int orderType;//1 充值 2 订单 3 打赏
    private double price;

    public PrePayParam(int payType, String orderNo, int orderType, double price) {
        this.payType = payType;
        this.orderNo = orderNo;
        this.orderType = orderType;
        this.price = price;
    }
}
