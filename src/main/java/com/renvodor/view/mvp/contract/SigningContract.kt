/*
 * Declares the roles for daily check-in. The model offers a check-in request and a record query,
 * both as nullable Observables. The view receives an InCheck through signOver and two integers
 * through upView.
 */
package com.renvodor.view.mvp.contract

import com.renvodor.view.bean.info.CommonGenericInfo
import com.renvodor.view.bean.info.InCheck
import com.renvodor.view.bean.info.InRecord

import io.reactivex.Observable

interface SigningContract {
    interface Model {
        fun sign(): Observable<CommonGenericInfo<InCheck>>?
        fun checkInRecord(): Observable<CommonGenericInfo<InRecord>>?
    }

    interface View {
        //      是否签到
        fun signOver(data: InCheck)
//       连续签到
        fun upView(num: Int, now: Int)
    }

    interface Presenter {
        var view: View
        fun sign()
        fun loadView()
    }
}
