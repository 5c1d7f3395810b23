/*
 * Describes one cancellation reason: its text, deducted money, type, id and creation date.
 */
package com.renvodor.view.bean.info

data class Reason(
        val createDate: String,
        val deductMoney: Int,
        val id: Int,
        val info: String,
        val needInfo: Int,
        val reasonType: Int
)
