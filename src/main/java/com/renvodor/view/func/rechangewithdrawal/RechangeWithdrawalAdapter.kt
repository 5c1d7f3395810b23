/*
 * Binds each RechangeWithdrawalInfo to an item_rechange_withdrawal row. Both price views are
 * filled every time, and mType decides which one shows. Withdrawal mode shows irw_price with a
 * plus sign and irw_msg. Any other mode shows irw_price_2 with a minus sign and hides irw_msg.
 */
package com.renvodor.view.func.rechangewithdrawal

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renvodor.view.R
import com.renvodor.view.bean.info.RechangeWithdrawalInfo

class RechangeWithdrawalAdapter : BaseQuickAdapter<RechangeWithdrawalInfo, BaseViewHolder>(R.layout.item_rechange_withdrawal, mutableListOf()) {

    /**
     * Stays 0 until setType is called, and 0 is shown like recharge.
     */
    var mType = 0

    override fun convert(helper: BaseViewHolder, item: RechangeWithdrawalInfo) {
        helper.setText(R.id.irw_title, item.typeDescription)
        helper.setText(R.id.irw_time, item.createDate)
        helper.setText(R.id.irw_price, "+" + item.price)
        helper.setText(R.id.irw_msg, item.givenTypeDescription)
        helper.setText(R.id.irw_price_2, "-" + item.price)
        // Visibility is set in both branches because recycled rows keep whatever the previous item
        // set.
        if (mType == RechangeWithdrawalActivity.TYPE_WITHDRAWAL){
            helper.setGone(R.id.irw_price_2, true)
            helper.setGone(R.id.irw_price, false)
            helper.setGone(R.id.irw_msg, false)
        }else{
            helper.setGone(R.id.irw_price_2, false)
            helper.setGone(R.id.irw_price, true)
            helper.setGone(R.id.irw_msg, true)
        }
    }


    fun setType(type : Int){
        mType = type
    }

}
