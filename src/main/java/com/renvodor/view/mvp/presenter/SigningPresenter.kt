/*
 * Fetches the check-in record and submits a check-in through SigningModel, passing results to the
 * view and showing a toast on failure; a model call that returns null subscribes nothing.
 */
package com.renvodor.view.mvp.presenter

import android.annotation.SuppressLint
import com.blankj.utilcode.util.LogUtils
import com.renvodor.view.R
import com.renvodor.view.mvp.contract.SigningContract
import com.renvodor.view.mvp.model.SigningModel
import com.renvodor.view.utils.ResUtils

class SigningPresenter(override var view: SigningContract.View) : SigningContract.Presenter {

    val model = SigningModel()

    @SuppressLint("CheckResult")
    override fun loadView() {
        model.checkInRecord()?.subscribe({
            // When today is not yet checked, the second value is one more than num: num 4
            // unchecked gives (4, 5), and checked gives (4, 4).
            view.upView(it.data.num, if (it.data.checked) it.data.num else it.data.num + 1)
        }, {
            LogUtils.w(it)
            ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "签到记录获取失败"))
        })
    }

    @SuppressLint("CheckResult")
    override fun sign() {
        model.sign()?.subscribe({
            view.signOver(it.data)
        }, { ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "签到失败")) })
    }
}
