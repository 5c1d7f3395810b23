/*
 * Binds each merchant list entry to the item_merchant_info row layout, filling the row's name,
 * address and contact text views.
 */
package com.renvodor.view.func.merchant.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renvodor.view.R
import com.renvodor.view.bean.info.MerchantListInfo

class MerchantInfoAdapter : BaseQuickAdapter<MerchantListInfo, BaseViewHolder>(R.layout.item_merchant_info, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: MerchantListInfo?) {
        helper.setText(R.id.item_merchant_name, item?.name)
        helper.setText(R.id.item_merchant_address, item?.address)
        // Leader name and mobile share one text view, joined by a single space.
        helper.setText(R.id.item_merchant_name_phone, item?.leaderName+" "+item?.mobile)
    }
}
