/*
 * Shows a list that mixes title rows and selectable option rows, each type inflated from its own
 * layout. The adapter starts with an empty list, so items are added later. selectItem holds one
 * chosen index per page, and convert reads it to style each option row.
 */
package com.renvodor.view.mvp.view.dialog.goodstype.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renvodor.view.R

class GoodsTypeAdapter(val selectItem :List<IntSpace>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
    ArrayList()
) {
    init {
        addItemType(GoodsTypeTitle.TYPE,R.layout.item_goods_type_title)
        addItemType(GoodsTypeContext.TYPE,R.layout.item_goods_type_context)
    }


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        if(item is GoodsTypeTitle){
            helper.setText(R.id.goods_type_title,item.showBean.show)
        }else if(item is GoodsTypeContext){
            // An option row is highlighted when its index equals the index stored for its page, so
            // selectItem must have an entry for every page value in use.
            if (selectItem[item.page].index == item.index){
                //说明是当前选定的项
                helper.setTextColor(R.id.goods_type_context,0xffffffff.toInt())
                helper.setBackgroundRes(R.id.goods_type_context,R.drawable.bg_323750_5)
            }else{
                //说明不是
                helper.setTextColor(R.id.goods_type_context,0xff656666.toInt())
                helper.setBackgroundRes(R.id.goods_type_context,R.drawable.bg_f5f5f5_dddddd_5_)
            }
            helper.setText(R.id.goods_type_context,item.showBean.show)
        }
    }

    data class IntSpace(
        var index:Int
    )

}
