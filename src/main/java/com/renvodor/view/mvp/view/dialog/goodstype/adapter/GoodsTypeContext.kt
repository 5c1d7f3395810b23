/*
 * An option row item holding its display bean, its position index and the page it belongs to; item
 * type 2 selects the option layout.
 */
package com.renvodor.view.mvp.view.dialog.goodstype.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renvodor.view.bean.info.DistrictSettingInfo

class GoodsTypeContext(val showBean:DistrictSettingInfo.DataBean.ExpressTypeShowBean) : MultiItemEntity {
    companion object{
        var TYPE:Int = 2
    }
    //保存的Index值
    var index:Int = 0
    //属于哪一个Page的字段
    var page : Int = 0

    override fun getItemType(): Int {
        return TYPE
    }
}
