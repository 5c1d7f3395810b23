/*
 * A bottom-sheet dialog lets the user pick a goods type from a tree up to four levels deep, loaded
 * through OrderSettingPresenter once show(lat, lng) is called. The presenter hands the top-level
 * list to goodsType, which stores it in mGoodsType and calls drawData to flatten the chosen branch
 * into title rows and option rows for a three-column grid. mAdapter.selectItem holds one chosen
 * index per level. Tapping an option updates its level, resets the deeper levels and redraws. The
 * confirm button walks those indices down the tree and reports the joined path and the deepest
 * bean to the listener.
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
import com.renvodor.view.mvp.contract.OrderSettingContract
import com.renvodor.view.mvp.presenter.OrderSettingPresenter
import com.renvodor.view.mvp.view.dialog.goodstype.adapter.GoodsTypeAdapter
import com.renvodor.view.mvp.view.dialog.goodstype.adapter.GoodsTypeAdapter.IntSpace
import com.renvodor.view.mvp.view.dialog.goodstype.adapter.GoodsTypeContext
import com.renvodor.view.mvp.view.dialog.goodstype.adapter.GoodsTypeTitle

class GoodsTypeDialog_V2(context: Context, val listener: OnGoodsTypeSubmitListener?) :
    AppCompatDialog(context, R.style.translateBottomDialog),
    OrderSettingContract.View {

    override fun goodsSendType(expressType: List<DistrictSettingInfo.DataBean.VechicleBean>) {
        super.goodsSendType(expressType)
    }



    interface OnGoodsTypeSubmitListener {

        /**
         * Receives the descriptions along the chosen path joined with "/", plus the deepest bean
         * that could be reached.
         */
        fun select(tag:String, showBean: DistrictSettingInfo.DataBean.ExpressTypeBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Anchors the dialog window at the bottom of the screen and stretches it across the full
        // width.
        window.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pickview_common_view_list)

        findViewById<ImageView>(R.id.pick_view_close)!!
            .setOnClickListener {
                dismiss()
            }

        findViewById<TextView>(R.id.pick_view_btn)!!
            .setOnClickListener {
                // Level 0's index picks the top-level bean. Before any data has arrived, getOrNull
                // yields null, so the tag stays empty and the listener is not called.
                var typeBean = mGoodsType?.getOrNull(mAdapter.selectItem[0].index)
                var tag = typeBean?.typeDescription ?: ""
                // Walk down the selected levels, joining their descriptions with "/"
                for (i in 1 until mAdapter.selectItem.size) {
                    // Example: with indices [2,1,0,0], this yields mGoodsType[2], then its
                    // childs[1], then childs[0], and so on. Levels the user never tapped stay at 0
                    // and add their first child to the tag. A null childs list or an out-of-range
                    // index stops the walk at the last bean found.
                    typeBean = typeBean?.childs?.getOrNull(mAdapter.selectItem[i].index) ?: break
                    tag += "/${typeBean.typeDescription}"
                }
                LogUtils.w(typeBean)
                // The listener fires only when a bean was resolved, but the dialog closes in
                // either case.
                typeBean?.let {
                    listener?.select(tag,it)
                }
                dismiss()
            }
        setAdapter(context)
    }

    private fun setAdapter(context: Context) {
        val recyclerView = findViewById<RecyclerView>(R.id.common_view_list)!!
        recyclerView.layoutParams.width = ScreenUtils.getScreenWidth()

        mAdapter.setOnItemClickListener { adapter, _, i ->
            if (adapter.getItem(i) !is GoodsTypeContext) {
                return@setOnItemClickListener
            }
            val goodsTypeContext = adapter.getItem(i) as GoodsTypeContext

            // page is the tree level of the tapped option and index is its position among its
            // siblings.
            mAdapter.selectItem[goodsTypeContext.page].index = goodsTypeContext.index


            // Example: tapping an option on page 1 resets levels 2 and 3 to 0. This keeps a choice
            // made in the old branch from being applied to the new one.
            for (position in goodsTypeContext.page + 1 until mAdapter.selectItem.size) {
                mAdapter.selectItem[position].index = 0
            }

            drawData()
        }

        val gridLayoutManager = GridLayoutManager(context, 3)

        // Titles span all three columns and options take one cell each. Any other item type gets a
        // span of 0.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                val itemType = (mAdapter.data[i] as MultiItemEntity).itemType
                if (itemType == GoodsTypeTitle.TYPE) {
                    return 3
                } else if (itemType == GoodsTypeContext.TYPE) {
                    return 1
                }
                return 0
            }
        }

        findViewById<RecyclerView>(R.id.common_view_list)!!.layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.common_view_list)!!.adapter = mAdapter
    }

    /**
     * The grid stays empty until the presenter answers through goodsType, because drawData is
     * first called there.
     */
    fun show(lat: Double, lng: Double) {
        this.show()

        presenter.requestGoodsType(lat, lng)
    }


    /**
     * Stays null until goodsType delivers data. Every read of it is null-safe, so drawData shows
     * only the first header until then.
     */
    private var mGoodsType: List<DistrictSettingInfo.DataBean.ExpressTypeBean>? = null


    override fun goodsType(expressType: List<DistrictSettingInfo.DataBean.ExpressTypeBean>) {
        this.mGoodsType = expressType
        drawData()
    }




    /**
     * Rebuilds the whole list on each call. The sections for levels 1–3 appear only when the bean
     * currently selected at the level above has non-empty childs.
     */
    private fun drawData() {
        var data: MutableList<MultiItemEntity> = mutableListOf()

        data.add(GoodsTypeTitle(DistrictSettingInfo.DataBean.ExpressTypeShowBean().apply {
            this.show = "物品类型"
        }))

        data.addAll(mGoodsType?.mapIndexed { index, typeBean ->
            GoodsTypeContext(DistrictSettingInfo.DataBean.ExpressTypeShowBean().apply {
                this.show = typeBean.typeDescription
            }).apply {
                this.index = index
                this.page = 0
            }
        } ?: listOf())

        // getOrNull covers an index outside the list, and the level-1 section is then left out.
        mGoodsType?.getOrNull(getSelect(0))?.let {
            if (!it.childs.isNullOrEmpty()) {
                data.add(GoodsTypeTitle(DistrictSettingInfo.DataBean.ExpressTypeShowBean().apply {
                    this.show = "物品类型"
                }))
                data.addAll(it.childs.mapIndexed { index, typeBean ->
                    GoodsTypeContext(DistrictSettingInfo.DataBean.ExpressTypeShowBean().apply {
                        this.show = typeBean.typeDescription
                    }).apply {
                        this.index = index
                        this.page = 1
                    }
                })
            }
        }


        mGoodsType?.getOrNull(getSelect(0))?.childs?.getOrNull(getSelect(1))?.let {
            if (!it.childs.isNullOrEmpty()) {
                data.add(GoodsTypeTitle(DistrictSettingInfo.DataBean.ExpressTypeShowBean().apply {
                    this.show = "物品规格"
                }))
                data.addAll(it.childs.mapIndexed { index, typeBean ->
                    GoodsTypeContext(DistrictSettingInfo.DataBean.ExpressTypeShowBean().apply {
                        this.show = typeBean.typeDescription
                    }).apply {
                        this.index = index
                        this.page = 2
                    }
                })
            }
        }

        // Each deeper section resolves the selected path again from the root with getOrNull, so
        // any missing link drops that section and nothing past it.
        mGoodsType?.getOrNull(getSelect(0))?.childs?.getOrNull(getSelect(1))?.childs?.getOrNull(
            getSelect(2)
        )?.let {
            if (!it.childs.isNullOrEmpty()) {
                data.add(GoodsTypeTitle(DistrictSettingInfo.DataBean.ExpressTypeShowBean().apply {
                    this.show = "尺寸规格"
                }))
                data.addAll(it.childs.mapIndexed { index, typeBean ->
                    GoodsTypeContext(DistrictSettingInfo.DataBean.ExpressTypeShowBean().apply {
                        this.show = typeBean.typeDescription
                    }).apply {
                        this.index = index
                        this.page = 3
                    }
                })
            }
        }

        // Replaces all of the adapter's items with the freshly built list.
        mAdapter.setNewData(data)
    }


    /**
     * Valid for levels 0–3 only, because selectItem has exactly four entries and a higher index
     * throws.
     */
    private fun getSelect(index: Int): Int {
        return mAdapter.selectItem[index].index
    }

    /**
     * There is one IntSpace per tree level, each starting at 0, so the first option of every level
     * counts as selected until the user taps another.
     */
    private val mAdapter = GoodsTypeAdapter(
        mutableListOf(
            IntSpace(0),
            IntSpace(0),
            IntSpace(0),
            IntSpace(0)
        )
    )

    /**
     * The presenter is given this dialog as its view, and its results arrive back through
     * goodsType.
     */
    val presenter = OrderSettingPresenter(this)
}
