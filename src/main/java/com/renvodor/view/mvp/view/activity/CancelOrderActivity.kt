/*
 * Lets the user choose a reason for cancelling an order and submits it through the presenter.
 * requestClean builds one row per reason it is given, and the submit button reads back the
 * selected row. Each row's tag holds its Reason, while its select icon's tag holds a Boolean flag,
 * and the last row stands for a typed reason. On success an OrderCancelEvent with the list
 * position and fragment state is posted and the screen closes.
 */
package com.renvodor.view.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.renvodor.view.R
import com.renvodor.view.bean.info.PreCancel
import com.renvodor.view.bean.info.Reason
import com.renvodor.view.eventbus.OrderCancelEvent
import com.renvodor.view.mvp.BaseActivity
import com.renvodor.view.mvp.contract.CancelOrderActivityContract
import com.renvodor.view.mvp.presenter.CancelOrderActivityPresenter
import com.renvodor.view.utils.ResUtils
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils
import kotlinx.android.synthetic.main.activity_cancel_order.*
import org.greenrobot.eventbus.EventBus

class CancelOrderActivity : BaseActivity(), CancelOrderActivityContract.View {

    private var mPresenter: CancelOrderActivityContract.Presenter = CancelOrderActivityPresenter(this)

    private lateinit var mOrderNo: String
    /**
     * Rows are kept in the order of data.reasons and rebuilt by requestClean; the last one is the
     * typed-reason row that submit and selectView compare against.
     */
    val reasonView = mutableListOf<View>()

    private lateinit var mFragmentState: String
    private var mOrderPosition: Int = 0
    private var mStep: Int = 0

    override fun initExtraData(intent: Intent) {
        // Missing extras, or no extras bundle at all, fall back to empty strings and 0.
        mOrderNo = intent.extras?.getString("CON") ?: ""
        mOrderPosition = intent.extras?.getInt("COP") ?: 0
        mFragmentState = intent.extras?.getString("FS") ?: ""
        mStep = intent.extras?.getInt("OS") ?: 0
    }

    override fun initData() {
        mPresenter.initData()
    }

    override fun initView() {
    }

    override fun initViewListener() {
        cancel_order_title_bar.leftImageButton.setOnClickListener {
            finish()
        }
        cancel_order_submit.setOnClickListener {
            var selectReason: Reason? = null
            var selectView: View? = null
            // Finds the row whose select icon is tagged true. If none is, selectView stays null
            // and the click does nothing; if several are, the last one wins.
            for (v in reasonView) {
                if (v?.findViewById<ImageView>(R.id.item_cancel_select)?.tag == true) {
                    selectView = v
                }
            }
            val lastRes = reasonView.lastOrNull()
            if (lastRes != null && selectView != null && selectView.tag != null) {
                selectReason = (selectView.tag as Reason)
                var info = selectReason.info
                // the last reason takes its text from the custom input
                if (lastRes == selectView) {
                    info = cancel_order_reason_custom_edt.text.toString()
                    // Typed text shorter than 3 characters, such as "ab", blocks the submit with a
                    // toast; otherwise it replaces the Reason's own info while keeping its id.
                    if (info.length < 3) {
                        ToastUtils.showShort("请输入取消原因")
                        return@setOnClickListener
                    }
                }
                mPresenter.cancelOrder(mOrderNo, info, selectReason.id)

            }
        }
        cancel_order_reason_custom_edt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the typed length against 50, so 12 characters give "12/50".
                cancel_order_reason_custom_length.text = "${String.format(
                        "%d/50",
                        s?.length ?: 0
                )}"
            }

        })
    }

    override fun getPageLayoutID(): Int {
        return R.layout.activity_cancel_order
    }

    override fun process() {
        mPresenter.process()
        mPresenter.requestCleanMsg(mOrderNo)
    }

    override fun showMessage(msg: String) {
        ResUtils.showToast(msg)
    }

    override fun onCancelOrderComplete() {
        ResUtils.showToast("取消订单成功")
        EventBus.getDefault()
                .post(OrderCancelEvent(mOrderPosition, mFragmentState))
                .run {
                    // finish runs after post returns; the CancelOrderActivity@ prefix only labels
                    // the expression and does not change which object finishes.
                    CancelOrderActivity@ finish()
                }
    }

    override fun requestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator()
    }

    override fun requestClean(data: PreCancel?) {
        // Old rows are removed first so a repeated response does not stack duplicates, and null
        // data leaves the list empty.
        reasonView.clear()
        cancel_space.removeAllViews()
        data?.reasons?.forEach { reason ->
            val reasonV = View.inflate(baseContext,
                    R.layout.item_cancel_select, null)
            reasonV.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(48f))
            reasonV.findViewById<TextView>(R.id.item_cancel_title).text = reason.info
            reasonV?.findViewById<ImageView>(R.id.item_cancel_select)?.setOnClickListener {
                selectView(reasonV)
            }
            // The row's tag holds the Reason read on submit, while the icon's tag holds the
            // selection flag; the two are separate views.
            reasonV.tag = reason
            reasonView.add(reasonV)
            cancel_space.addView(reasonV)
        }
        cancel_space.invalidate()
        cancel_more_msg.text = data?.cancelTips

        if (TextUtils.isEmpty(data?.cancelTips)) {
            cancel_more_msg.visibility = View.GONE
        }
        // Starts with the last row, the typed reason, selected so its input shows. With no
        // reasons, null is passed, and since null equals lastOrNull of an empty list, the input
        // space is still shown.
        selectView(reasonView.lastOrNull())
    }


    /**
     * Radio-style selection clears every row's icon and flag and then marks v; the icon tags carry
     * the state the submit handler reads.
     */
    fun selectView(v: View?) {
        reasonView.forEach { view ->
            view?.findViewById<ImageView>(R.id.item_cancel_select)?.setImageResource(R.mipmap.icon_normal)
            view?.findViewById<ImageView>(R.id.item_cancel_select)?.tag = false
        }
        v?.findViewById<ImageView>(R.id.item_cancel_select)?.setImageResource(R.mipmap.icon_selected)
        v?.findViewById<ImageView>(R.id.item_cancel_select)?.tag = true
        if (v == reasonView.lastOrNull()) {
            cancel_order_reason_custom_edt_space?.visibility = View.VISIBLE
        } else {
            cancel_order_reason_custom_edt_space?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The bundle should carry the CON, COP, FS and OS keys read by initExtraData; keys it
         * lacks take their defaults.
         */
        fun startActivity(context: Context, bundle: Bundle) {
            val intent = Intent(context, CancelOrderActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
