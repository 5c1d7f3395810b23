/*
 * Collects a new merchant's details from a form and submits them through the post presenter. On
 * success it opens a success screen and closes the form. A city picker presenter fills the
 * location field and stores the chosen area IDs, in order, in that view's tag. The submit handler
 * reads those IDs back by position into province, city and district. A text dialog edits the
 * detailed address field.
 */
package com.renvodor.view.func.merchant.post

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.renvodor.view.R
import com.renvodor.view.bean.param.MerchantPostParam
import com.renvodor.view.func.merchant.post.success.MerchantPostSuccessActivity
import com.renvodor.view.mvp.BaseActivity
import com.renvodor.view.mvp.contract.CitySelectContract
import com.renvodor.view.mvp.contract.MerchantPostContract
import com.renvodor.view.mvp.presenter.CitySelectPresenter
import com.renvodor.view.mvp.presenter.MerchantPostPresenter
import com.renvodor.view.mvp.view.dialog.InputTextDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class MerchantPostActivity : BaseActivity(), MerchantPostContract.View, CitySelectContract.View {
    /**
     * After a successful submit, the success screen is started with argument 0 and this form is
     * finished.
     */
    override fun subSuccess() {
        MerchantPostSuccessActivity.startActivtiy(this@MerchantPostActivity, 0)
        finish()
    }

    override fun subError() {

    }

    companion object {
        @JvmStatic
        fun startActivity(activity: BaseActivity) {
            with(activity) {
                startActivity(Intent(activity, MerchantPostActivity::class.java))
            }
        }
    }

    override fun getPageLayoutID(): Int {
        return R.layout.activity_merchant_post
    }

    /**
     * Created on first access, so initData's setView and the submit handler use the same instance.
     */
    val mPresenter: MerchantPostContract.Presenter by lazy {
        MerchantPostPresenter()
    }

    val mCitySelPresenter: CitySelectPresenter  by lazy {

        // The listener given to the picker rebuilds the location text and the ID list from area
        // levels 0, 1 and 2.
        CitySelectPresenter(this, this, View.OnClickListener {
            val province = mCitySelPresenter.getArea(0)
            val city = mCitySelPresenter.getArea(1)
            val county = mCitySelPresenter.getArea(2)
            val ret = StringBuffer()
            val retList = arrayListOf<String>()
            // With no province, nothing is appended and both the text and the ID list stay empty.
            // City and county are only looked at inside this block.
            province?.let {
                ret.append(province?.name)
                retList.add(province.id)
                city?.let {
                    // Levels named "--" are left out of both the text and the IDs. For example, a
                    // province plus a city and a "--" county gives two IDs, so the list holds one
                    // to three entries.
                    if (city.name != "--") {
                        ret.append(" ").append(city.name)
                        retList.add(city.id)
                    }
                }
                county?.let {
                    if (county.name != "--") {
                        ret.append(" ").append(county.name)
                        retList.add(county.id)
                    }
                }
            }
            findViewById<TextView>(R.id.merchant_location)?.let {
                it.text = ret.toString()
            }
            // The tag carries the ordered IDs to the submit handler and replaces any earlier
            // selection.
            findViewById<TextView>(R.id.merchant_location).tag = retList
        })
    }

    override fun initExtraData(intent: Intent?) {

    }

    override fun initData() {
        mPresenter.setView(this)
    }

    override fun initView() {

    }

    override fun initViewListener() {
        findViewById<CommonTitleBar>(R.id.merchant_title_bar).leftImageButton.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.merchant_sub).setOnClickListener {
            val paramInfo = MerchantPostParam()
            paramInfo.shopName = findViewById<EditText>(R.id.merchant__name).text.toString()
            paramInfo.address = findViewById<TextView>(R.id.merchant_location).text.toString()
            paramInfo.address = findViewById<TextView>(R.id.merchant__address).text.toString()
            paramInfo.leaderName = findViewById<EditText>(R.id.merchant_name).text.toString()
            paramInfo.mobile = findViewById<EditText>(R.id.merchant_phone).text.toString()
            paramInfo.referralCode = findViewById<EditText>(R.id.merchant_code).text.toString()
            // Until an area has been picked, the tag is null and province, city and district stay
            // unset on the parameter.
            if (findViewById<TextView>(R.id.merchant_location).tag != null) {
                var index = 0
                (findViewById<TextView>(R.id.merchant_location).tag as ArrayList<String>).let {
                    it.forEach {
                        // Position picks the field: 0 is province, 1 is city, 2 is district.
                        // Entries after the third match no branch and are skipped.
                        when (index) {
                            0 -> paramInfo.province = it
                            1 -> paramInfo.city = it
                            2 -> paramInfo.district = it
                        }
                        index++
                    }
                }
            }
            mPresenter.subParam(paramInfo)
        }
        findViewById<LinearLayout>(R.id.merchant_location_space).setOnClickListener {
            // Clears the previous selection, then asks the picker presenter for an area list with
            // all three arguments zero.
            mCitySelPresenter.cleanArea()
            mCitySelPresenter.getAreaList(0, 0, 0)
        }
        findViewById<LinearLayout>(R.id.merchant__address_space).setOnClickListener {
            // The dialog opens with the current address text and writes the finished input back
            // into that same view, which the submit handler then reads.
            val dia = InputTextDialog(this@MerchantPostActivity,
                    object : InputTextDialog.OnRemarkInputCompleteListener {
                        override fun onRemarkInputComplete(inputSrt: String) {
                            findViewById<TextView>(R.id.merchant__address).text = inputSrt
                        }

                    })
            dia.setMessageContent(findViewById<TextView>(R.id.merchant__address).text.toString())
            dia.setMessageHint("请输入商铺具体地址")
            dia.show()
        }
    }

    override fun process() {

    }
}
