/*
 * On a click, builds and shows a closable dialog with the customer-phone title, the number as its
 * hint, a call image and a button labelled with the call string. The button is wired to
 * CallMobileConfirmListener, which reads this listener's activity, so one activity both hosts the
 * dialog and places the call.
 */
package com.renvodor.view.func.merchant.post.success

import android.view.View

import com.renvodor.view.R
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog
import com.renvodor.view.utils.ResUtils

internal class CallMobileListener(val activity : MerchantPostSuccessActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val btnName = ResUtils.getString(R.string.call)
        val mDialogBuiler = CommonTemplateDialog.CommonTemplateDialogBuilder()
        mDialogBuiler.setShowClose(true)
        mDialogBuiler.setTitle(
            ResUtils.getString(R.string.custom_mobile)
        )
        mDialogBuiler.setTitleHint(
            ResUtils.getString(R.string.custom_mobile_hint)
        )
        mDialogBuiler.setPositiveBtnName(btnName)
        mDialogBuiler.setImg(R.mipmap.call_mobile)
        // The confirm listener holds this instance only to reach activity.
        mDialogBuiler.setPositiveBtnClickListener(CallMobileConfirmListener(this))
        val mDialog = mDialogBuiler.build(activity)
        mDialog.show()
    }

}
