/*
 * Shows up to four levels of a goods type tree as a bottom grid dialog and reports the chosen
 * path. setData stores the top level, and drawData rebuilds a flat list of section titles and
 * items. The first level is always shown, and each deeper level appears only when the selected
 * node above it has children. The adapter's selectItem holds four index slots, one per level.
 * Tapping an item writes its index into its level's slot, resets the deeper slots to 0 and
 * redraws. The confirm button walks the slots from the top, builds a slash-joined label and passes
 * the deepest node it reached to the listener.
 */
package com.renvodor.view.mvp.view.dialog.goodstype

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renvodor.view.R
import com.renvodor.view.bean.info.DistrictSettingInfo
import com.renvodor.view.mvp.view.dialog.goodstype.adapter.GoodsTypeAdapter
import com.renvodor.view.mvp.view.dialog.goodstype.adapter.GoodsTypeContext
import com.renvodor.view.mvp.view.dialog.goodstype.adapter.GoodsTypeTitle

/**
 * 物品类型选择
 */
class GoodsTypeDialog(context: Context, val listener: OnGoodsTypeSubmitListener?) : AppCompatDialog(context, R.style.translateBottomDialog) {

    /**
     * There are four IntSpace slots, one per level, and each starts at 0, so the first item of
     * every level is selected by default.
     */
    private val mAdapter: GoodsTypeAdapter = GoodsTypeAdapter(mutableListOf(GoodsTypeAdapter.IntSpace(0), GoodsTypeAdapter.IntSpace(0), GoodsTypeAdapter.IntSpace(0), GoodsTypeAdapter.IntSpace(0)))
    /**
     * This is the top level of the tree and stays null until setData. While it is null, drawData
     * shows only the first title and confirm reports nothing.
     */
    private var mGoodsType: List<DistrictSettingInfo.DataBean.ExpressTypeBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is anchored to the bottom of the screen and stretched to the full width.
        window.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pickview_common_view_list)

        findViewById<ImageView>(R.id.pick_view_close).setOnClickListener { dismiss() }

        findViewById<android.widget.TextView>(R.id.pick_view_btn).setOnClickListener {
            // The walk starts at the top-level node in slot 0, and each later slot descends one
            // level. The loop stops at the first level that has no children or an out-of-range
            // index, so bean ends as the deepest node reached. Example: with slots 2,1,0,0, where
            // the third top node A has a second child B with no children, the result is "A/B" with
            // bean B.
            var bean: DistrictSettingInfo.DataBean.ExpressTypeBean? = mGoodsType?.getOrNull((mAdapter.selectItem[0] as GoodsTypeAdapter.IntSpace).index)
            var showText: String = bean?.typeDescription ?: ""
            for (i in 1 until mAdapter.selectItem.size) {
                bean = bean?.childs?.getOrNull((mAdapter.selectItem[i] as GoodsTypeAdapter.IntSpace).index) ?: break
                showText += "/${bean.typeDescription}"
            }
            LogUtils.w(bean)
            // When there is no data or the top index is invalid, bean is null and the dialog
            // closes without calling the listener.
            if (bean != null) {
                listener?.select(showText, bean)
            }
            dismiss()
        }

        setAdapter(context)
    }

    private fun setAdapter(context: Context) {
        findViewById<RecyclerView>(R.id.common_view_list).layoutParams.width = ScreenUtils.getScreenWidth()
        // Each item carries its level in page and its position in index. Deeper slots go back to 0
        // so that the redraw shows the first branch of the new selection. For example, tapping
        // index 3 on page 1 gives slots [s0, 3, 0, 0].
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as GoodsTypeContext
            (mAdapter.selectItem[bean.page] as GoodsTypeAdapter.IntSpace).index = bean.index
            for (i in bean.page + 1 until mAdapter.selectItem.size) {
                (mAdapter.selectItem[i] as GoodsTypeAdapter.IntSpace).index = 0
            }
            drawData()
        }
        // The grid has three columns. Titles span all three so each section starts on its own row,
        // and items take one column each.
        val manager = GridLayoutManager(context, 3)
        manager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val data = mAdapter.data
                return when ((data[position] as MultiItemEntity).itemType) {
                    GoodsTypeTitle.TYPE -> 3
                    GoodsTypeContext.TYPE -> 1
                    else -> 0
                }
            }
        })
        findViewById<RecyclerView>(R.id.common_view_list).layoutManager = manager
        findViewById<RecyclerView>(R.id.common_view_list).adapter = mAdapter
    }

    /**
     * The slots are not reset here, so an earlier selection carries over to the new data. Any slot
     * index that is out of range simply hides the levels below it.
     */
    fun setData(goodsType: List<DistrictSettingInfo.DataBean.ExpressTypeBean>) {
        mGoodsType = goodsType
        drawData()
    }

    /**
     * The list is built in level order: the title and items for level 0, then a title and items
     * for each of levels 1 to 3. A deeper level is added only when the selected path down to it
     * exists and its last node has a non-empty child list.
     */
    private fun drawData() {
        val showList: MutableList<MultiItemEntity> = mutableListOf()
        var showBean = DistrictSettingInfo.DataBean.ExpressTypeShowBean()
        showBean.show = "物品类型"
        showList.add(GoodsTypeTitle(showBean))

        val showContentList: MutableList<GoodsTypeContext> = mutableListOf()
        mGoodsType?.forEachIndexed { index, bean ->
            val showItemBean = DistrictSettingInfo.DataBean.ExpressTypeShowBean()
            showItemBean.show = bean.typeDescription
            showContentList.add(GoodsTypeContext(showItemBean).apply {
                this.index = index
                page = 0
            })
        }
        showList.addAll(showContentList)

        // getOrNull keeps an out-of-range slot 0 from throwing; the level is just skipped.
        mGoodsType?.getOrNull(getSelect(0))?.let { it1 ->
            if (it1.childs?.isNotEmpty() == true) {

                showBean = DistrictSettingInfo.DataBean.ExpressTypeShowBean()
                showBean.show = "物品规格"
                showList.add(GoodsTypeTitle(showBean))
                val show2ContentList: MutableList<GoodsTypeContext> = mutableListOf()
                it1.childs.forEachIndexed { index, bean ->
                    val showItemBean = DistrictSettingInfo.DataBean.ExpressTypeShowBean()
                    showItemBean.show = bean.typeDescription
                    show2ContentList.add(GoodsTypeContext(showItemBean).apply {
                        this.index = index
                        page = 1
                    })
                }
                showList.addAll(show2ContentList)

            }
        }

        // Level 2 repeats the walk from the top, following slot 0 and then slot 1.
        mGoodsType?.getOrNull(getSelect(0))?.let { it1 ->
            it1.childs?.let { it2 ->
                it2.getOrNull(getSelect(1))?.let { it3 ->
                    if (it3.childs?.isNotEmpty() == true) {
                        showBean = DistrictSettingInfo.DataBean.ExpressTypeShowBean()
                        showBean.show = "尺寸规格"
                        showList.add(GoodsTypeTitle(showBean))

                        val show3ContentList: MutableList<GoodsTypeContext> = mutableListOf()
                        it3.childs.forEachIndexed { index, bean ->
                            val showItemBean = DistrictSettingInfo.DataBean.ExpressTypeShowBean()
                            showItemBean.show = bean.typeDescription
                            show3ContentList.add(GoodsTypeContext(showItemBean).apply {
                                this.index = index
                                page = 2
                            })
                        }
                        showList.addAll(show3ContentList)
                    }
                }
            }
        }
        // Level 3 follows slots 0, 1 and 2. No deeper level is built, which matches the four
        // slots.
        mGoodsType?.getOrNull(getSelect(0))?.let { it1 ->
            it1.childs?.let { it2 ->
                it2.getOrNull(getSelect(1))?.let { it3 ->
                    it3.childs?.let { it4 ->
                        it4.getOrNull(getSelect(2))?.let { it5 ->
                            if (it5.childs?.isNotEmpty() == true) {

                                showBean = DistrictSettingInfo.DataBean.ExpressTypeShowBean()
                                showBean.show = "物品分类--"
                                showList.add(GoodsTypeTitle(showBean))
                                val show4ContentList: MutableList<GoodsTypeContext> = mutableListOf()
                                it5.childs.forEachIndexed { index, bean ->
                                    val showItemBean = DistrictSettingInfo.DataBean.ExpressTypeShowBean()
                                    showItemBean.show = bean.typeDescription
                                    show4ContentList.add(GoodsTypeContext(showItemBean).apply {
                                        this.index = index
                                        page = 3
                                    })
                                }
                                showList.addAll(show4ContentList)
                            }
                        }
                    }
                }
            }
        }
        // The whole item list is replaced at once, so the grid always reflects the current slots.
        mAdapter.setNewData(showList)
    }

    interface OnGoodsTypeSubmitListener {
        fun select(tag: String, showBean: DistrictSettingInfo.DataBean.ExpressTypeBean)
    }

    /**
     * This returns the selected index stored in one level's slot; position must be between 0 and
     * 3.
     */
    private fun getSelect(position: Int): Int {
        return (mAdapter.selectItem[position] as GoodsTypeAdapter.IntSpace).index
    }

}
