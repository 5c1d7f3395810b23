/*
 * When the dialog's positive button is pressed, dials the number in the custom_mobile_hint string
 * with its dashes removed, using the outer listener's activity, then dismisses the dialog.
 */
package com.renvodor.view.func.merchant.post.success

import com.renvodor.view.R
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog
import com.renvodor.view.utils.ResUtils
import com.renvodor.view.utils.Tools.DeviceUtils

internal class CallMobileConfirmListener(val outer: CallMobileListener) : CommonTemplateDialog.PositiveClickListener {

    override fun onPositiveClick(dialog: CommonTemplateDialog) {
        // the hotline is shown with dashes; strip them before dialing
        DeviceUtils.callMobile(
            outer.activity,
            ResUtils.getString(R.string.custom_mobile_hint).replace("-", "")
        )
        dialog.dismiss()
    }

}
