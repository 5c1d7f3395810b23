/*
 * Coordinates a paged list screen: the view and a pluggable ListData source can be attached in
 * either order, and whichever arrives second links them. Pull-to-refresh resets the page from
 * ListData's initPage and reloads, while loadMore advances the page by one. The title bar's left
 * view finishes the screen, and its title comes from the intent's "title" extra.
 */
package com.renvodor.view.mvp.presenter

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.renvodor.view.mvp.contract.ListActContract
import com.renvodor.view.mvp.model.ListActModel
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class ListActPresenter : ListActContract.Presenter {

    var mModel: ListActContract.Model = ListActModel()
    var mView: ListActContract.View? = null
    var mListData: ListActContract.ListData? = null
    /**
     * Starts at 0, so the first loadMore requests page 1 unless a refresh has reset the counter.
     */
    var mPage = 0

    override fun setView(view: ListActContract.View) {
        this.mView = view
        mView?.let { mListData?.setView(it) }
    }

    override fun loadMore() {
        mPage++
        mListData?.loadData(mPage)
    }

    override fun initView(listTitleBar: CommonTitleBar?) {
        listTitleBar?.leftCustomView?.setOnClickListener { mView?.finish() }
    }

    override fun setListData(listData: ListActContract.ListData) {
        this.mListData = listData
        mView?.let { mListData?.setView(it) }
    }

    override fun initTitle(listTitleBar: CommonTitleBar?, intent: Intent?) {
        if (intent != null && intent.hasExtra("title") && listTitleBar != null) {
            listTitleBar.centerTextView?.text = intent.getStringExtra("title")
        }
    }

    override fun setList(listSwipe: SwipeRefreshLayout?, listRcy: RecyclerView?) {
        listSwipe?.setOnRefreshListener {
            // With no ListData the page falls back to 1, and the next load call then does nothing.
            mPage = mListData?.initPage() ?: 1
            mListData?.loadData(mPage)
        }
    }

}
