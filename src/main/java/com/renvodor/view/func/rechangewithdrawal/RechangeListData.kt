/*
 * Loads one page of recharge records and reports the result to a ListActContract.View. A "200"
 * response goes to setData with the same page number. Any other code, or a stream error, goes to
 * loadMoreFailed. In every case loadOver runs at the end. setView has to come first, or every
 * callback is skipped by the null-safe calls.
 */
package com.renvodor.view.func.rechangewithdrawal

import com.renvodor.view.bean.info.CommonGenericInfo
import com.renvodor.view.bean.info.RechangeWithdrawalInfo
import com.renvodor.view.mvp.contract.ListActContract
import com.renvodor.view.mvp.model.RechangeListModel

import io.reactivex.functions.Consumer

class RechangeListData : ListActContract.ListData{

    var mView : ListActContract.View? = null

    override fun setView(view: ListActContract.View) {
        mView = view
    }

    override fun loadData(mPage: Int) {
        RechangeListModel().rechargeRecordList(mPage)
            .doFinally {
                // doFinally also runs after errors, so the refresh spinner stops whether the page
                // loaded or failed.
                mView?.loadOver()
            }
            .doOnError { mView?.loadMoreFailed() }
            .subscribe(Consumer<CommonGenericInfo<List<RechangeWithdrawalInfo>>> {
                // Only code "200" reaches setData. Any other code leaves the list as it is and
                // fails the page.
                when(it.code){
                    "200" -> {
                        mView?.setData(it.data as List<Any>, mPage)
                    }
                    else -> mView?.loadMoreFailed()
                }
            }, RechangeListErrorConsumer)
    }

    override fun initPage(): Int {
        // Pages count from 1, the value that setData treats as a fresh load.
        return 1
    }
}
