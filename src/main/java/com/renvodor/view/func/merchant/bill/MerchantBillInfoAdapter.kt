/*
 * Binds each MerchantListInfo to an item_merchant_bill_info row that shows only its name, starting
 * from an empty list.
 */
package com.renvodor.view.func.merchant.bill

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renvodor.view.R
import com.renvodor.view.bean.info.MerchantListInfo

class MerchantBillInfoAdapter : BaseQuickAdapter<MerchantListInfo, BaseViewHolder>(R.layout.item_merchant_bill_info, ArrayList<MerchantListInfo>()) {
    override fun convert(helper: BaseViewHolder, item: MerchantListInfo?) {
        // A null item or name leaves the row's name text empty.
        helper.setText(R.id.item_merchant_bill_name,item?.name)
    }
}
