package com.renvodor.view.bean.param

/**
 * 充值下单: pay 为充值金额, rechargeType 为支付方式 (1 支付宝 2 微信)
 */
class RechargeResultParam(val pay: Double, val giveAmount: Int, val rechargeType: Int, val source: Int) {

    var expRecharge: Int? = null

    var activityType: Int? = null

    /**
     * 预支付用的支付方式, 即 rechargeType
     */
    val payType: Int
        get() = rechargeType

    /**
     * 预支付用的金额, 即 pay
     */
    val price: Double
        get() = pay
}
