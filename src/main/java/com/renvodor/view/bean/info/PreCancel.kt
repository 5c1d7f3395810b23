/*
 * Pairs the cancellation tip text with the list of cancellation reasons.
 */
package com.renvodor.view.bean.info

data class PreCancel(
        val cancelTips: String,
        val reasons: List<Reason>
)
