/*
 * Declares the model, view and presenter roles for fetching the user's newbie status as an
 * integer, which reaches the view through actionStatus and may be null.
 */
package com.renvodor.view.mvp.contract

import com.renvodor.view.bean.info.CommonGenericInfo

import io.reactivex.Observable

interface ActionContract{

    interface Model{

        fun isNewbieUser(): Observable<CommonGenericInfo<Int>>?
    }

    interface View{

        fun actionStatus(data:Int?)
    }

    interface Presenter{

        var view:View

        fun actionStatus()

    }

}
