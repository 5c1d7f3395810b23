/*
 * Runs an activity page whose recharge card asks RechargePresenter for a recharge order and, once
 * WeChat payment data comes back, builds a PayReq and sends it through the WeChat API. The payment
 * outcome arrives later as a WechatPayEvent on EventBus and is shown as a success dialog or a
 * toast. Callers enter through startActivity, which sends users who are not logged in to
 * LoginActivity instead. ActionPresenter decides whether the recharge space is shown, and btnClick
 * re-enables the recharge card that a tap disables.
 */
package com.renvodor.view.func.action

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.CardView
import android.view.View
import com.renvodor.view.R
import com.renvodor.view.bean.info.Rechange
import com.renvodor.view.bean.info.WechatPayInfo
import com.renvodor.view.eventbus.WechatPayEvent
import com.renvodor.view.mvp.BaseActivity
import com.renvodor.view.mvp.contract.ActionContract
import com.renvodor.view.mvp.contract.RechargeContract
import com.renvodor.view.mvp.presenter.ActionPresenter
import com.renvodor.view.mvp.presenter.RechargePresenter
import com.renvodor.view.mvp.view.activity.InviteConsumerActivity
import com.renvodor.view.mvp.view.activity.LoginActivity
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog
import com.renvodor.view.utils.ResUtils
import com.renvodor.view.utils.Tools.AccountUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ActionActivity : BaseActivity(), RechargeContract.View,ActionContract.View {
    companion object {

        @JvmStatic
        fun startActivity(activity: Activity, bundle: Bundle?) {
            // When logged in, the caller's bundle is copied into the intent only if it is
            // non-null; when not logged in, the login screen gets an empty Bundle and the caller's
            // bundle is dropped.
            if (AccountUtils.isLogin()) {
                val intent = Intent(activity, ActionActivity::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                activity.startActivity(intent)
            } else {
                LoginActivity.startActivity(activity, Bundle())
            }

        }

    }
    /**
     * Stays null until initData runs, and while it is null onGetWechatInfoSucceed shows the
     * install prompt instead of paying.
     */
    private var mWXApi: IWXAPI? = null
    /**
     * Null when the intent carries no "open" extra; only the value 1 has an effect.
     */
    var mOpen: Int? = null
    val mPresenter = RechargePresenter(this)
    val mActionPresenter = ActionPresenter(this)
    override fun initViewListener() {
        val titleBar = findViewById<CommonTitleBar>(R.id.action_title_bar)
        titleBar.leftImageButton.setOnClickListener {
            finish()
        }
        val mUserView = findViewById<CardView>(R.id.action_user)
        mUserView.setOnClickListener {
            InviteConsumerActivity.startActivity(this, Bundle())
        }
        val mRechangeView = findViewById<CardView>(R.id.action_rechange)
        mRechangeView.setOnClickListener {
            // The card stays disabled after a tap so repeated taps cannot request more orders;
            // only btnClick turns it back on.
            mRechangeView.isEnabled = false
            mPresenter.getRechargeOrderNo(1.0, 5)
        }
        // This automatic order request fires only if initData has already set mOpen to 1 by the
        // time listeners are attached.
        if (mOpen == 1) {
            mPresenter.getRechargeOrderNo(1.0, 5)
        }

    }

    override fun getPageLayoutID(): Int {
        return R.layout.activity_action
    }

    override fun initView() {

    }

    override fun initData() {
        if (intent.hasExtra("open")) {
            mOpen = intent.getIntExtra("open", -1)
        }
        // Creates the WeChat API handle and registers the app ID so later payment requests can be
        // sent through it.
        mWXApi=WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID")
        mWXApi?.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun initExtraData(intent: Intent?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with the unregister in onDestroy, so this activity receives
        // payment events only while it exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun rechargeList(data: Rechange?) {

    }

    /**
     * Priority 100 lets this handler run before lower-priority subscribers to the same event on
     * the same delivery thread.
     */
    @Subscribe(priority = 100)
    fun onMessageEvent(event: WechatPayEvent) {
        // Result 0 shows a success dialog whose confirm button dismisses it and closes this page;
        // -1 and -2 show failure and cancel toasts; any other code is ignored.
        if (event.resultCode == 0) {
            val dialog =
                    CommonTemplateDialog.CommonTemplateDialogBuilder()
            dialog.setDialogType(0)
            dialog.setImg(R.mipmap.ico_pay_succeed)
            dialog.setTitle("充值成功")
            dialog.setTitleHint("充值成功,可在钱包查看详情")
            dialog.setPositiveBtnName(ResUtils.getString(R.string.make_sure))
            dialog.setPositiveBtnClickListener(object : CommonTemplateDialog.PositiveClickListener {
                override fun onPositiveClick(dialog: com.renvodor.view.mvp.view.dialog.CommonTemplateDialog) {
                    dialog.dismiss()
                    finish()
                }
            })
            dialog.build(this).show()
        } else if (event.resultCode == -1) {
            showMessage("支付失败")
        } else if (event.resultCode == -2) {
            showMessage("取消支付!")
        }
    }
    override fun btnClick() {
        val mRechangeView = findViewById<CardView>(R.id.action_rechange)
        mRechangeView.isEnabled = true
    }

    /**
     * A null status or any value other than 1 hides the recharge space; for example 0 gives GONE
     * and only 1 gives VISIBLE.
     */
    override fun actionStatus(data: Int?) {
        if(data==null||data!=1){
            val mSpace = findViewById<CardView>(R.id.action_rechange_space)
            mSpace.visibility=View.GONE
        }else{
            val mSpace = findViewById<CardView>(R.id.action_rechange_space)
            mSpace.visibility=View.VISIBLE
        }
    }

    override fun process() {
        // Asks ActionPresenter for the activity status, whose answer is shown through
        // actionStatus.
        mActionPresenter.actionStatus()
    }


    override fun onGetAlipayInfoSucceed(data: String) {

    }

    override fun onGetWechatInfoSucceed(data: WechatPayInfo.DataBean) {
        // Payment proceeds only when the API handle exists and WeChat is installed; otherwise the
        // user is asked to install it.
        if (mWXApi != null && mWXApi!!.isWXAppInstalled) {
            val request = PayReq()//调用微信的支付请求类
            request.appId = data.appid
            request.partnerId = data.partnerid
            request.prepayId = data.prepayid
            // Fixed package value used for WeChat app payment; the other signed fields come
            // unchanged from the server data.
            request.packageValue = "Sign=WXPay"
            request.nonceStr = data.noncestr
            request.sign = data.sign
            request.timeStamp = data.timestamp
            // Registers the app again just before sending the payment request to WeChat.
            mWXApi?.registerApp("YOUR_WECHAT_APP_ID")
            mWXApi?.sendReq(request)
        } else {
            showMessage("请先安装微信应用")
        }
    }

    override fun showMessage(msg: String) {
        ResUtils.showToast(msg)
    }

}
