/*
 * Groups a list of recharge activities under a single activity type code.
 */
package com.renvodor.view.bean.info

data class Rechange(
        val activityType: Int,
        val activitys: List<RechargeAct>
)
