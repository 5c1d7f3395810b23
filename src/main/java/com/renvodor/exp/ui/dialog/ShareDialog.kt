/*
 * A bottom sheet with four actions: share to a WeChat chat, share to WeChat Moments, open a QR
 * code dialog, or close. All three share routes build the link by passing the current account ID
 * into shaUrl as a format argument. Each action dismisses this sheet after it runs.
 */
package com.renvodor.exp.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.support.design.widget.BottomSheetDialog
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.renvodor.view.R
import com.renvodor.view.mvp.view.dialog.ShareQrCodeDialog
import com.renvodor.view.utils.Tools.AccountUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * shaUrl is used as a format string whose one placeholder receives the account ID, for the WeChat
 * shares and the QR code alike.
 */
class ShareDialog(context: Context, val shaUrl: String) : BottomSheetDialog(context, R.style.shareBottomSheetDialog) {

    init {
        // The views are looked up right after setContentView, and each !! throws if the layout
        // lacks that ID.
        setContentView(R.layout.dialog_share)
        findViewById<LinearLayout>(R.id.share_wx)!!.setOnClickListener {
            // Scene 0 sends the link to a single chat, and 32 below uses 1 for Moments, as the
            // note in shareWx records.
            shareWx(context, 0)
            dismiss()
        }
        findViewById<LinearLayout>(R.id.share_wx_circle)!!.setOnClickListener {
            shareWx(context, 1)
            dismiss()
        }
        findViewById<LinearLayout>(R.id.share_qr_code)!!.setOnClickListener {
            // The QR dialog is a separate dialog, so dismissing this sheet on the next lines
            // leaves it on screen.
            val dialog = ShareQrCodeDialog(context, String.format(shaUrl, AccountUtils.getID()))
            dialog.show()
            dismiss()
        }
        findViewById<TextView>(R.id.share_close)!!.setOnClickListener {
            dismiss()
        }
    }

    private fun shareWx(context:Context, type: Int) {
        val appId = "WX_APP_ID_PLACEHOLDER"
        // A new API handle is created and registered on every tap rather than kept between shares.
        val api = WXAPIFactory.createWXAPI(context, appId)
        api.registerApp(appId)
        val wxWebpageObject = WXWebpageObject()
        wxWebpageObject.webpageUrl = String.format(shaUrl, AccountUtils.getID())
        val wxMediaMessage = WXMediaMessage(wxWebpageObject)
        wxMediaMessage.title = "推荐快送员"
        wxMediaMessage.description = "推荐快送员获取丰厚奖励"
        val thumb = AppUtils.getAppIcon()
        // The launcher icon becomes the link preview thumbnail, encoded as PNG bytes.
        wxMediaMessage.thumbData = ImageUtils.drawable2Bytes(thumb, Bitmap.CompressFormat.PNG)
        val req = SendMessageToWX.Req()
        req.transaction = "shane"
        req.message = wxMediaMessage
        req.scene = type //WXSceneSession(1是发朋友圈 0是发微信好友)
        api.sendReq(req)
    }
}
