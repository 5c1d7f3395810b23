/*
 * Shows the outcome screen after a merchant post, in success mode or waiting mode. The mode is
 * chosen by the "type" extra. initExtraData stores it in mType, and initView and initViewListener
 * read it from there, so the extra only takes effect if initExtraData runs first. In success mode
 * the subtitle opens HomeActivity. In any other mode the icon, title and subtitle change, and the
 * subtitle opens the call dialog.
 */
package com.renvodor.view.func.merchant.post.success

import android.content.Intent
import android.os.Bundle

import com.renvodor.view.R
import com.renvodor.view.mvp.BaseActivity
import com.renvodor.view.mvp.view.activity.HomeActivity

import kotlinx.android.synthetic.main.activity_merchant_post_success.*

class MerchantPostSuccessActivity : BaseActivity() {

    companion object {
        const val TYPE_SUCCESS = 0
        const val TYPE_WAIT = 1
        /**
         * Any int other than TYPE_SUCCESS gives waiting mode, e.g. TYPE_WAIT (1) and 5 produce the
         * same screen.
         */
        fun startActivtiy(activity : BaseActivity, type : Int){
            val intent = Intent(activity, MerchantPostSuccessActivity::class.java)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }


    override fun getPageLayoutID(): Int {
        return R.layout.activity_merchant_post_success
    }

    override fun initData() {

    }

    var mType = TYPE_SUCCESS

    override fun initExtraData(intent: Intent?) {
        // A null intent or a missing extra both fall back to TYPE_SUCCESS.
        mType = intent?.getIntExtra("type", TYPE_SUCCESS) ?: TYPE_SUCCESS
    }

    override fun initView() {
        if (mType != TYPE_SUCCESS){
            merchant_title.text = "等待审核"
        }
    }

    override fun initViewListener() {
        merchant_success_title_bar.leftImageButton.setOnClickListener {
            finish()
        }
        // The title is set again here, so the waiting title holds even if initView ran before
        // mType was set.
        if (mType != TYPE_SUCCESS){
            merchant_icon.setImageResource(R.mipmap.user_wait)
            merchant_title.text = "等待审核"
            merchant_sub.text = "联系E派客服"
            // The listener keeps this activity to build the dialog and to dial from.
            merchant_sub.setOnClickListener(CallMobileListener(this))
        }else{
            merchant_sub.setOnClickListener {
                HomeActivity.startActivity(this, Bundle())
            }
        }
    }

    override fun process() {

    }
}
