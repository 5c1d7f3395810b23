/*
 * Lists invited clients with each one's mobile, creation date and reward status, starting from an
 * empty list.
 */
package com.renvodor.view.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renvodor.view.R
import com.renvodor.view.bean.info.InviteInfo

class RecommendAdapter :
        BaseQuickAdapter<InviteInfo.DataBean.ClientListBean, BaseViewHolder>(R.layout.item_recommend, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: InviteInfo.DataBean.ClientListBean?) {

        helper.setText(R.id.item_recommend_title, item?.mobile)
        helper.setText(R.id.item_recommend_time, item?.createDate)
        // Only a state of exactly 0 gives the second label; a null item, a null state or any other
        // value gives the first.
        helper.setText(R.id.item_recommend_number, if (item?.state == null || item.state != 0) "已获得" else "未获得")
    }
}
