/*
 * Loads one page of withdrawal records and reports the result to a ListActContract.View, mirroring
 * the recharge loader with a different model call. A "200" response goes to setData with the
 * requested page. Any other code, or a stream error, calls loadMoreFailed, which steps the
 * presenter's page back. loadOver always runs last. setView must be called before loadData, or
 * every callback is silently skipped.
 */
package com.renvodor.view.func.rechangewithdrawal

import com.renvodor.view.bean.info.CommonGenericInfo
import com.renvodor.view.bean.info.RechangeWithdrawalInfo
import com.renvodor.view.mvp.contract.ListActContract
import com.renvodor.view.mvp.model.WithdrawalListModel

import io.reactivex.functions.Consumer

class WithdrawalListData : ListActContract.ListData {

    var mView: ListActContract.View? = null

    override fun setView(view: ListActContract.View) {
        mView = view
    }

    override fun loadData(mPage: Int) {
        WithdrawalListModel().withdrawalRecordList(mPage)
            .doFinally {
                // Runs on success, error or dispose, so pull-to-refresh always stops.
                mView?.loadOver()
            }
            .doOnError { mView?.loadMoreFailed() }
            .subscribe(
                Consumer<CommonGenericInfo<List<RechangeWithdrawalInfo>>> {
                    // Only code "200" delivers data. Other codes fail the page without touching the
                    // list.
                    when (it.code) {
                        "200" -> {
                            mView?.setData(it.data as List<Any>, mPage)
                        }
                        else -> mView?.loadMoreFailed()
                    }
                },
                WithdrawalListErrorConsumer
            )
    }

    override fun initPage(): Int {
        // Starting at 1 matches setData's check that clears old rows on page 1.
        return 1
    }
}
