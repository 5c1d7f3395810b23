/*
 * Lets the user type or paste text, sends it to AutoInputPresenter for parsing when the button is
 * tapped, and hands the parsed ParseAddress back to the calling activity as the "data" extra with
 * RESULT_OK before closing.
 */
package com.renvodor.view.func.autoinput

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.support.v7.widget.CardView
import android.widget.EditText
import com.renvodor.view.R
import com.renvodor.view.bean.info.ParseAddress
import com.renvodor.view.mvp.BaseActivity
import com.renvodor.view.mvp.contract.AutoInputContract
import com.renvodor.view.mvp.presenter.AutoInputPresenter
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class AutoInputActivity : BaseActivity(), AutoInputContract.View {
    val presenter = AutoInputPresenter(this)

    override fun initViewListener() {
        val mTitle = findViewById<CommonTitleBar>(R.id.auto_input_bar)
        mTitle.leftImageButton.setOnClickListener {
            finish()
        }
        val mInput = findViewById<EditText>(R.id.auto_input_input)
        val mBtn = findViewById<CardView>(R.id.auto_input_btn)
        mBtn.setOnClickListener {
            val mInputStr = mInput.text.toString()
            // The raw text is sent as it is, including an empty string; no check happens here.
            presenter.parse(mInputStr)
        }
    }

    override fun getPageLayoutID(): Int {
        return R.layout.activity_auto_input
    }

    override fun initView() {

    }

    override fun initData() {


    }

    override fun initExtraData(intent: Intent?) {

    }

    override fun process() {

    }

    override fun parseData(data: ParseAddress?) {
        val mIntent = Intent()
        // The cast needs ParseAddress to be Parcelable or it throws; a null result is still
        // returned with RESULT_OK.
        mIntent.putExtra("data", data as Parcelable?)
        setResult(Activity.RESULT_OK, mIntent)
        finish()
    }
}
