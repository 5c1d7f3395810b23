/*
 * Shows the merchant bill list: process starts a load through MerchantListPresenter, and setData
 * and loadListOver are the view callbacks that fill the adapter and update its load-more state.
 * Tapping a row opens MerchantBillActivity for that merchant. initView must bind this view to the
 * presenter before process runs.
 */
package com.renvodor.view.func.merchant.bill

import android.content.Intent
import android.support.v7.widget.RecyclerView
import com.renvodor.view.R
import com.renvodor.view.bean.info.MerchantListInfo
import com.renvodor.view.func.merchant.billdetail.MerchantBillActivity
import com.renvodor.view.mvp.BaseActivity
import com.renvodor.view.mvp.contract.MerchantListContract
import com.renvodor.view.mvp.presenter.MerchantListPresenter
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

/**
 * 商家账单列表
 */
class MerchantBillListActivity : BaseActivity(), MerchantListContract.View {
    companion object {

        @JvmStatic
        fun startActivity(activity: BaseActivity){
            activity.startActivity(
                    Intent(activity,MerchantBillListActivity::class.java))
        }

    }
    val mPresenter = MerchantListPresenter()

    val mAdapter = MerchantBillInfoAdapter()
    override fun getPageLayoutID(): Int {
        return R.layout.activity_merchant_bill_list
    }

    override fun initData() {
    }

    override fun initExtraData(intent: Intent?) {

    }

    override fun setData(data: ArrayList<MerchantListInfo>?) {
        // A null or empty batch ends load-more; any other batch only marks the current load as
        // complete.
        if (data.isNullOrEmpty()) {
            mAdapter.loadMoreEnd(true)
        } else {
            mAdapter.loadMoreComplete()
        }
        // Data is installed only when the presenter's page counter equals 2; for any other value
        // this method only updates the load-more state.
        if (mPresenter.page==2) {
            mAdapter.setNewData(data)
        }
    }

    override fun loadListOver() {
        // Turns on the empty view only after loading ends, so an empty list is not shown as empty
        // while the first load is still running.
        mAdapter.isUseEmpty(true)

    }

    override fun initView() {
        mPresenter.setView(this)
    }

    override fun initViewListener() {
        val mTitle=findViewById<CommonTitleBar>(R.id.merchant_bill_list_title_bar)
        mTitle.leftImageButton.setOnClickListener {
            finish()
        }
        val mRecyclerView=findViewById<RecyclerView>(R.id.merchant_bill_list)
        mRecyclerView.adapter=mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            // Missing fields fall back to "", 0 and 0 before the detail page is opened.
            MerchantBillActivity.startActivity(this,item?.name?:"",item?.userType?:0,item?.id?:0)
        }
        mAdapter.setEmptyView(R.layout.rcy_data_empty, findViewById<RecyclerView>(R.id.merchant_bill_list))
        // Keeps the empty view hidden until loadListOver enables it.
        mAdapter.isUseEmpty(false)
    }

    override fun process() {
        mPresenter.loadList()
    }
}
