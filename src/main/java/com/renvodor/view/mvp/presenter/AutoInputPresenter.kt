/*
 * Sends user-typed text to the model for address parsing and passes the parsed data to the view,
 * or logs the failure and shows a network-error toast.
 */
package com.renvodor.view.mvp.presenter

import android.annotation.SuppressLint
import com.blankj.utilcode.util.LogUtils
import com.renvodor.view.R
import com.renvodor.view.mvp.contract.AutoInputContract
import com.renvodor.view.mvp.model.AutoInputModel
import com.renvodor.view.utils.ResUtils

class AutoInputPresenter(override var view: AutoInputContract.View) : AutoInputContract.Presenter {

    val model = AutoInputModel()

    @SuppressLint("CheckResult")
    override fun parse(input: String) {
        model.parseAddress(input)?.subscribe(
                { view.parseData(it.data) },
                { LogUtils.w(it)
                  // The error message is built from a string resource filled with a fixed feature
                  // label.
                  ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "智能识别"))
                }
        )
    }
}
