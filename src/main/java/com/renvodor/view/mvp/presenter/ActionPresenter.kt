/*
 * Forwards the model's newbie-user check to the view, passing on only the response data.
 */
package com.renvodor.view.mvp.presenter

import android.annotation.SuppressLint
import com.renvodor.view.mvp.contract.ActionContract
import com.renvodor.view.mvp.model.ActionModel

class ActionPresenter(override var view: ActionContract.View) : ActionContract.Presenter {

    val model = ActionModel()

    @SuppressLint("CheckResult")
    override fun actionStatus() {
        // A null result from the model means no request is made, and errors are dropped without
        // notice.
        model.isNewbieUser()?.subscribe(
                { view.actionStatus(it.data) },
                {}
        )
    }
}
