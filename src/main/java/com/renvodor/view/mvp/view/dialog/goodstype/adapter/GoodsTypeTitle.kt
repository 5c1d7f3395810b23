/*
 * A title row item wrapping its display bean; it reports item type 1 so the adapter inflates the
 * title layout.
 */
package com.renvodor.view.mvp.view.dialog.goodstype.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renvodor.view.bean.info.DistrictSettingInfo

class GoodsTypeTitle(val showBean : DistrictSettingInfo.DataBean.ExpressTypeShowBean) : MultiItemEntity {
    companion object{
        var TYPE = 0x01
            private set
    }

    override fun getItemType(): Int {
        return TYPE
    }
}
