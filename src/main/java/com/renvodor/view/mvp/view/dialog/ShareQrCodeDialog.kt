/*
 * Shows a bottom-styled dialog that renders shaUrl as a QR code. onCreate inflates the layout and
 * then initView wires the close button, encodes the URL with ZXing into a square bitmap, and hands
 * that bitmap to Glide to put in the image view.
 */
package com.renvodor.view.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.renvodor.view.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * 扫一扫分享二维码弹窗
 */
class ShareQrCodeDialog(context: Context, shaUrl: String) : Dialog(context, R.style.translateBottomDialog) {

    val shaUrl: String

    init {
        this.shaUrl = shaUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qr_code)
        initView()
    }

    private fun initView() {
        findViewById<View>(R.id.dialog_qr_close).setOnClickListener { dismiss() }

        val hintMap = mutableMapOf<EncodeHintType, Any>()
        // 指定字符编码为“utf-8”
        hintMap[EncodeHintType.CHARACTER_SET] = "utf-8"
        // 指定二维码的纠错等级为高级
        hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        // 设置图片的边距
        hintMap[EncodeHintType.MARGIN] = 0
        // 宽 高
        val QRWidth = SizeUtils.dp2px(200f)

        val barcodeEncoder = BarcodeEncoder()

        // encode builds the QR bit matrix at the computed pixel size, and createBitmap turns that
        // matrix into the bitmap that is shown.
        val bitmap = barcodeEncoder.createBitmap(barcodeEncoder.encode(shaUrl, BarcodeFormat.QR_CODE, QRWidth, QRWidth))

        Glide.with(findViewById<ImageView>(R.id.dialog_qr_img)).asBitmap().load(bitmap).into(findViewById<ImageView>(R.id.dialog_qr_img))
    }
}
