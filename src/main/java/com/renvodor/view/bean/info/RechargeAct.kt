/*
 * One recharge option; the coupon, giving and recharge message fields may be null.
 */
package com.renvodor.view.bean.info

data class RechargeAct(
        val rechargePrice: String,
        val couponsMessage: String?,
        val givingPrice: Int?,
        val rechargeMessage: String?
)
{
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelect:Boolean = false
}
