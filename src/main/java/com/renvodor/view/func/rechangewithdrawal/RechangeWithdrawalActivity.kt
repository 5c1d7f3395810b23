/*
 * Shows recharge or withdrawal records in a paged pull-to-refresh list, chosen by the "type"
 * extra. initExtraData picks the ListData source and the adapter's mode, and ListActPresenter
 * drives paging. process starts loading through loadMore, the adapter's load-more callback asks
 * for later pages, and the ListData answers through this activity's View methods.
 */
package com.renvodor.view.func.rechangewithdrawal

import android.app.Activity
import android.content.Intent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvodor.view.R
import com.renvodor.view.mvp.BaseActivity
import com.renvodor.view.mvp.contract.ListActContract
import com.renvodor.view.mvp.presenter.ListActPresenter
import com.renvodor.view.bean.info.RechangeWithdrawalInfo

import kotlinx.android.synthetic.main.activity_list.*

class RechangeWithdrawalActivity : BaseActivity(), ListActContract.View {

    companion object {
        const val TYPE_RECHANGE = 1
        const val TYPE_WITHDRAWAL = 2
        /**
         * type should be TYPE_RECHANGE or TYPE_WITHDRAWAL. title is passed as the "title" extra.
         */
        fun startActivity(activity: Activity, title : String, type : Int){
            val intent = Intent(activity, RechangeWithdrawalActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    private val listPresenter = ListActPresenter()
    val mAdapter = RechangeWithdrawalAdapter()

    override fun getPageLayoutID(): Int {
        return R.layout.activity_list
    }

    override fun initData() {

    }

    override fun initExtraData(intent: Intent?) {
        val type = intent?.getIntExtra("type", TYPE_RECHANGE) ?: TYPE_RECHANGE
        // A value that matches neither branch sets no ListData and leaves the adapter's mType at
        // 0.
        when(type){
            TYPE_RECHANGE ->{
                listPresenter.setListData(RechangeListData())
                mAdapter.setType(TYPE_RECHANGE)
            }
            TYPE_WITHDRAWAL ->{
                listPresenter.setListData(WithdrawalListData())
                mAdapter.setType(TYPE_WITHDRAWAL)
            }
        }

        // initTitle receives the whole intent, including the title extra.
        listPresenter.initTitle(list_title_bar, intent);
    }

    override fun initView() {
        listPresenter.initView(list_title_bar)
        // The presenter needs this View to forward list results to.
        listPresenter.setView(this)
    }

    override fun initViewListener() {

        list_title_bar.leftImageButton.setOnClickListener {
            finish()
        }

        listPresenter.setList(list_swipe, list_rcy)
        list_rcy.adapter = mAdapter
        // Marks loading as ended with the footer gone, so no load-more fires before the first page
        // arrives.
        mAdapter.loadMoreEnd(true)
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                listPresenter.loadMore()
            }

        }, list_rcy)
        mAdapter.setEmptyView(R.layout.rcy_data_empty, list_rcy)
    }

    override fun process() {
        listPresenter.loadMore()
    }

    // Page 1 means a fresh load. Old rows are cleared first, so a refresh that returns 5 rows
    // leaves exactly 5 rather than appending to the old list.
    override fun setData(data: List<Any>, page: Int) {
        if (page  == 1){
            mAdapter.setNewData(mutableListOf())
        }

        // Checks only that data is a Collection, since element types are unchecked. The cast also
        // smart-casts data for addData.
        data as Collection<RechangeWithdrawalInfo>

        // An empty page ends paging. A non-empty page lets the next one be requested.
        if (data.isEmpty()){
            mAdapter.loadMoreEnd()
        }else{
            mAdapter.loadMoreComplete()
        }

        mAdapter.addData(data)
    }


    override fun loadOver() {
        list_swipe.isRefreshing = false
    }

    override fun loadMoreFailed() {
        // The footer offers a retry, which asks the failed page again.
        listPresenter.mPage--
        mAdapter.loadMoreFail()
    }

    // Empties the rows without touching the presenter's page.
    override fun clearData() {
        mAdapter.setNewData(mutableListOf())
    }


}
