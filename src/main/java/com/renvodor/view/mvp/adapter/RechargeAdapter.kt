/*
 * Binds recharge options to two-line items that show the amount with a unit, an optional coupon
 * hint, and a selected or unselected look.
 */
package com.renvodor.view.mvp.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renvodor.view.R
import com.renvodor.view.bean.info.RechargeAct

class RechargeAdapter(data: List<RechargeAct>) :
        BaseQuickAdapter<RechargeAct, BaseViewHolder>(R.layout.item_recharge_double_line, data) {
    override fun convert(helper: BaseViewHolder, item: RechargeAct) {
        // If rechargePrice.toInt() throws, the catch shows the raw rechargePrice without the unit
        // instead.
        try {
            helper.setText(R.id.recharge_title, "${item.rechargePrice.toInt()}" + "元")
        } catch (e: Exception) {
            helper.setText(R.id.recharge_title, item.rechargePrice)
        }

        // A null or empty couponsMessage hides the hint; otherwise the hint is shown with that
        // text.
        if (TextUtils.isEmpty(item.couponsMessage)) {
            helper.setGone(R.id.recharge_hint, false)
        } else {
            helper.setGone(R.id.recharge_hint, true)
            helper.setText(R.id.recharge_hint, item.couponsMessage)
        }

        // Both branches set all three properties, so a recycled item never keeps the look of the
        // option it showed before.
        if (item.isSelect) {
            helper.setTextColor(R.id.recharge_title, 0xffffffff.toInt())
            helper.setTextColor(R.id.recharge_hint, 0xffffffff.toInt())
            helper.setBackgroundRes(R.id.recharge_background, R.drawable.background_recharge_selected)
        } else {
            helper.setTextColor(R.id.recharge_title, 0xff666666.toInt())
            helper.setTextColor(R.id.recharge_hint, 0xff666666.toInt())
            helper.setBackgroundRes(R.id.recharge_background, R.drawable.background_recharge_unselected)
        }

    }
}
