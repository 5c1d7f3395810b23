/*
 * Drives a seven-day sign-in screen, backed by a SigningPresenter. process() and signOver() both
 * ask the presenter to load the view, and upView() receives the consecutive-day count and the
 * current day and redraws the seven day items, the counter text, the sign button and the progress
 * bar. signNum and nowNum are shared state: upView stores them first, then setItemView reads them.
 * Tapping the sign button calls presenter.sign(), and signOver() shows a reward dialog before
 * reloading.
 */
package com.renvodor.view.func.sign

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.ContentLoadingProgressBar
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.renvodor.view.R
import com.renvodor.view.bean.info.InCheck
import com.renvodor.view.mvp.BaseActivity
import com.renvodor.view.mvp.contract.SigningContract
import com.renvodor.view.mvp.presenter.SigningPresenter
import com.renvodor.view.mvp.view.dialog.SigningDialog
import com.gyf.immersionbar.ImmersionBar

/**
 * Both constructor parameters have defaults, so the class can still be created with no arguments,
 * as Android does for activities.
 */
class SignActivity(var signNum: Int = 0, var nowNum: Int = 1) : BaseActivity(), SigningContract.View {

    override fun signOver(data: InCheck) {

        // Type 0 shows an amount in 元, type 1 a discount in 折, and type 2 both; any other type
        // shows no dialog, but the view is still reloaded.
        val dialog = when (data.type) {
            0 -> SigningDialog(
                this,
                mutableListOf(data.priceStr),
                mutableListOf("元")
            )
            1 -> SigningDialog(
                this,
                mutableListOf(data.discount),
                mutableListOf("折")
            )
            2 -> SigningDialog(
                this,
                mutableListOf(data.priceStr, data.discount),
                mutableListOf("元", "折")
            )
            else -> null
        }

        dialog?.show()
        presenter.loadView()

    }

    override fun initView() {

    }


    private val presenter = SigningPresenter(this)

    override fun initViewListener() {

        findViewById<ImageView>(R.id.sign_back).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.sign_btn).setOnClickListener {
            presenter.sign()
        }

    }

    override fun process() {
        presenter.loadView()
    }

    override fun upView(num: Int, now: Int) {
        signNum = num
        nowNum = now

        // These calls must follow the two assignments above, because setItemView reads signNum and
        // nowNum.
        setItemView(findViewById(R.id.sign_item_1) as LinearLayout, 1)
        setItemView(findViewById(R.id.sign_item_2) as LinearLayout, 2)
        setItemView(findViewById(R.id.sign_item_3) as LinearLayout, 3)
        setItemView(findViewById(R.id.sign_item_4) as LinearLayout, 4)
        setItemView(findViewById(R.id.sign_item_5) as LinearLayout, 5)
        setItemView(findViewById(R.id.sign_item_6) as LinearLayout, 6)
        setItemView(findViewById(R.id.sign_item_7) as LinearLayout, 7)

        findViewById<TextView>(R.id.sign_day_number).text = String.format("连续签到：%d天",signNum)

        // Signing is allowed only while signNum differs from nowNum; with signNum 3 and nowNum 3
        // the button is disabled and shows the signed image.
        findViewById<ImageView>(R.id.sign_btn).isEnabled = signNum != nowNum
        findViewById<ImageView>(R.id.sign_btn).setImageResource(
            if (signNum != nowNum) R.mipmap.button_signings else R.mipmap.button_signed
        )


        // For example, signNum 3 gives progress 7.
        findViewById<ContentLoadingProgressBar>(R.id.sign_item_pro).progress =
            signNum * 2 + 1

    }

    /**
     * Expects child 0 to be an ImageView and child 1 a TextView; otherwise the casts throw.
     */
    private fun setItemView(signItem: ViewGroup, postion: Int) {

        val icon = signItem.getChildAt(0) as ImageView
        val label = signItem.getChildAt(1) as TextView

        if (signNum >= postion) {
            if (postion == 7) {
                icon.setImageResource(R.mipmap.img_date_7_yellow)
            } else {
                icon.setImageResource(R.mipmap.img_yesterday)
            }
            // The current day's icon has no padding, while other signed days are inset by 2dp.
            if (postion == nowNum) {
                icon.setPadding(0, 0, 0, 0)
            } else {
                val padding = SizeUtils.dp2px(2f)
                icon.setPadding(padding, padding, padding, padding)
            }

            label.text = "已签"
        } else {
            // Unsigned items before day 7 keep whatever icon they already had; only day 7 switches
            // between red (current) and white.
            if (postion == 7) {
                if (nowNum == postion) {
                    icon.setImageResource(R.mipmap.img_date_7_red)
                } else {
                    icon.setImageResource(R.mipmap.img_date_7_white)
                }
            }
            label.text = ""
        }


    }

    override fun initData() {
    }

    override fun initExtraData(intent: Intent?) {

    }

    override fun getPageLayoutID(): Int {
        return R.layout.activity_sign
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar
            .with(this)
            .init()
        super.onCreate(savedInstanceState)
    }
}
