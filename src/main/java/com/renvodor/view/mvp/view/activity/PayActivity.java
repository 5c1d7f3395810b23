/*
 * Lets the user pay one order by account balance, recharge credit, Alipay or WeChat, using order
 * data passed in the launching Intent. A presenter loads the account, and its balance and credit
 * are stored as tags on the choice blocks; tapping a block checks that tag against the order price
 * before recording the choice in mPayType. The pay button then either asks the presenter for
 * WeChat or Alipay pre-payment data, or pays from the account, usually after a password dialog.
 * Each payment outcome opens PayResultActivity with a PS flag and closes this page, and success
 * also posts OrderPaySucceedEvent; WeChat results arrive as WechatPayEvent through EventBus.
 */
package com.renvodor.view.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.renvodor.model.base.data.EPLocation;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.bean.model.PayResult;
import com.renvodor.view.eventbus.OrderPaySucceedEvent;
import com.renvodor.view.eventbus.WechatPayEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.PayActivityContract;
import com.renvodor.view.mvp.presenter.PayActivityPresenter;
import com.renvodor.view.mvp.view.dialog.InputPasswordDialog;
import com.renvodor.view.utils.ClickUtils;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.annotations.Nullable;

import java.text.MessageFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends BaseActivity implements PayActivityContract.View {

    @BindView(R.id.pay_title_bar)
    CommonTitleBar      mTitleBar;
    @BindView(R.id.pay_price_tv)
    TextView            mPayPrice;
    @BindView(R.id.balance_hint)
    TextView            mBalanceTv;
    @BindView(R.id.recharge_hint)
    TextView            mRechargeTv;
    @BindView(R.id.balance_checkbox)
    ImageView           mBalanceCheckbox;
    @BindView(R.id.recharge_checkbox)
    ImageView           mRechargeCheckbox;
    @BindView(R.id.alipay_checkbox)
    ImageView           mAlipayCheckbox;
    @BindView(R.id.wechat_checkbox)
    ImageView           mWechatCheckbox;
    @BindView(R.id.pay_to_pay)
    TextView            mPayBtn;
    @BindView(R.id.order_pay_detail)
    TextView            mPriceDetailTv;

    @BindView(R.id.balance_block)
    RelativeLayout      mBalanceBlock;
    @BindView(R.id.recharge_block)
    RelativeLayout      mRechargeBlock;
    @BindView(R.id.alipay_block)
    RelativeLayout      mAlipayBlock;
    @BindView(R.id.wechat_block)
    RelativeLayout      mWechatBlock;

    private PayActivityContract.Presenter       mPresenter;
    private CheckboxClickListener               mCheckboxClickListener;

    private String                              mOrderNo;
    private String                              mOrderId;
    private double                              mOrderPrice;

    private EPLocation                          mStartNode;
    private EPLocation                          mEndNode;
    private OrderPriceInfo.DataBean             mPriceDataBean;

    private IWXAPI                              mWXApi;
    /**
     * Holds the chosen method and stays -1 until a block passes the funds check; the four
     * constants below are the values it takes, and it is passed unchanged to toPayOrder.
     */
    private int                                 mPayType = -1;
    private final int                           BALANCE = 1;
    private final int                           RECHARGE = 0;
    private final int                           WECHAT = 2;
    private final int                           ALIPAY = 3;
    /**
     * One worker thread runs the blocking Alipay call away from the main thread.
     */
    private ExecutorService                     mThreadPool = Executors.newSingleThreadExecutor();


    /**
     * Kept as a field so that onDestroy can dismiss a dialog that is still showing.
     */
    InputPasswordDialog passwordDialog;

    public static void startActivity(Context context, Bundle b) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {
        // The extras bundle must be present, since getString is called on it directly; the keys
        // must match those the launching page puts in, and the location and price objects are read
        // back with casts.
        Bundle b = intent.getExtras();
        mOrderNo = b.getString("PON");
        mOrderPrice = b.getDouble("POP");
        mStartNode = (EPLocation) b.get("PSP");
        mEndNode = (EPLocation) b.get("PEP");
        mPriceDataBean = (OrderPriceInfo.DataBean) b.get("PDB");
        mOrderId = b.getString("OI");
    }

    @Override
    protected void initData() {
        mPresenter = new PayActivityPresenter(this);
        mPresenter.initData();
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        // The listener must exist before initViewListener attaches it to the four blocks, or they
        // get a null listener.
        mCheckboxClickListener = new CheckboxClickListener();
    }

    @Override
    protected void initView() {
        // Shows the raw double as text, so a price of 12.5 appears as "12.5".
        mPayPrice.setText(String.valueOf(mOrderPrice));
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extra) -> {
            // Only title-bar action code 2 closes the page; other actions are ignored.
            if (action == 2)
                finish();
        });
        mBalanceBlock.setOnClickListener(mCheckboxClickListener);
        mRechargeBlock.setOnClickListener(mCheckboxClickListener);
        mAlipayBlock.setOnClickListener(mCheckboxClickListener);
        mWechatBlock.setOnClickListener(mCheckboxClickListener);
        mPayBtn.setOnClickListener(v -> {
            if(ClickUtils.isDoubleClick())return;
            // -1 means no block has passed the funds check yet, so nothing is paid.
            if (mPayType == -1) {
                showMessage(getString(R.string.pay_type_error));
                return;
            }

            // WeChat and Alipay each show a loading animation and request pre-payment data; the
            // reply arrives in onPrePayWechatSucceed or onPrePayAlipaySucceed, and
            // onRequestComplete hides the animation.
            if(mPayType ==WECHAT){
                if(!mWXApi.isWXAppInstalled()){
                    showMessage("请先安装微信应用");
                    return;
                }
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(PayActivity.this);
                mPresenter.prePayWechat(mOrderNo, 2,mOrderPrice);
            }
            if(mPayType==ALIPAY){
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(PayActivity.this);
                mPresenter.prePayAlipay(mOrderNo, 2, mOrderPrice);
            }
            if(mPayType==BALANCE){
                dialogPay();
            }else if(mPayType == RECHARGE){
                // small recharge payments skip the password when the user allows it
                if(1==UserInfoUtils.INSTANCE.getInt("unlockPassword")&&mOrderPrice<=50){
                    // With unlockPassword set to 1, a 50.00 order is paid here with an empty
                    // password; a 50.01 order, or any order when unlockPassword is not 1, goes to
                    // the dialog.
                    LoadingAnimatorUtils.getInstance().showLoadingAnimator(PayActivity.this, false);
                    mPresenter.toPayOrder(mOrderId, mOrderNo, mOrderPrice, mPayType, "");
                }else{
                    dialogPay();
                }
            }
        });
        mPriceDetailTv.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putParcelable("PSP", mStartNode);
            b.putParcelable("PEP", mEndNode);
            b.putString("OI", mOrderId);
            if (mPriceDataBean != null) {
                b.putParcelable("PDB", mPriceDataBean);
                b.putInt("DISTANCE", mPriceDataBean.getDistance());
                b.putInt("TRAFFIC", mPriceDataBean.getTraffic());
            }
            PriceDetailActivity.startActivity(PayActivity.this, b);
        });
    }

    /**
     * Each call builds a new dialog; once the user finishes typing, the password goes to
     * toPayOrder with the current order and pay type, behind a loading animation.
     */
    private void dialogPay() {
        passwordDialog = new InputPasswordDialog(this);
        passwordDialog.setInputCompleteListener(password -> {
            LoadingAnimatorUtils.getInstance().showLoadingAnimator(PayActivity.this, false);
            mPresenter.toPayOrder(mOrderId, mOrderNo, mOrderPrice, mPayType, password);
        });
        passwordDialog.show();
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    @Override
    public void onGetUserInfoComplete(AccountInfo.DataBean accountInfoData) {
        mBalanceTv.setText(MessageFormat.format("余额支付(￥{0})", Float.valueOf(accountInfoData.getBalance())));
        mRechargeTv.setText(MessageFormat.format("充值金支付(￥{0})", Float.valueOf(accountInfoData.getVoucher())));
        mRechargeBlock.setTag(Float.valueOf(accountInfoData.getVoucher()));
        mBalanceBlock.setTag(Float.valueOf(accountInfoData.getBalance()));
        mAlipayBlock.setTag(new Float(mOrderPrice));
        mWechatBlock.setTag(new Float(mOrderPrice));
    }


    @Override
    public void onOrderPaySucceed() {
        EventBus.getDefault().post(new OrderPaySucceedEvent());
        Bundle b = new Bundle();
        b.putBoolean("PS", true);
        PayResultActivity.startActivity(this, b);
        finish();
    }

    @Override
    public void onPrePayWechatSucceed(WechatPayInfo.DataBean data)
    {
        // Copies the pre-payment fields into the WeChat request; "Sign=WXPay" is the fixed package
        // value the SDK expects for app payments, and the outcome comes back later as a
        // WechatPayEvent.
        PayReq request=new PayReq();
        request.appId  = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr  = data.getNoncestr();
        request.sign = data.getSign();
        request.timeStamp= data.getTimestamp();
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
        mWXApi.sendReq(request);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onPrePayAlipaySucceed(String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on mThreadPool; the outcome is
        // handled on the UI thread because it shows toasts and starts an activity.
        mThreadPool.submit(() -> {
            PayTask alipay = new PayTask(PayActivity.this);
            String result = alipay.pay(orderInfo, true);
            Bundle b = new Bundle();
            PayResult payResult = new PayResult(result);
            String resultStatus = payResult.getResultStatus();
            runOnUiThread(() -> {
                // Only "9000" counts as paid; "8000" and any other status open the result page
                // with PS false, and for other statuses the toast adds the memo from PayResult.
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new OrderPaySucceedEvent());
                    showMessage("支付成功");
                    b.putBoolean("PS", true);
                } else {
                    // "8000": the payment result is still being confirmed
                    if (TextUtils.equals(resultStatus, "8000")) {
                        showMessage("支付结果确认中");
                        b.putBoolean("PS", false);
                    } else {
                        showMessage("支付失败:" + payResult.getMemo());
                        b.putBoolean("PS", false);
                    }
                }
                // Launched from the current top activity rather than from this one, and this page
                // is finished in every case.
                PayResultActivity.startActivity(ActivityUtils.getTopActivity(), b);
                finish();
            });
        });
    }


    @Override
    public void onRequestComplete() {
        // Hides the loading animation that was shown before each presenter request.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Subscribe(priority = 50)
    public void onMessageEvent(WechatPayEvent event) {
        Bundle b = new Bundle();
        if (event.getResultCode() == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new OrderPaySucceedEvent());
            showMessage("支付成功!");
            b.putBoolean("PS", true);
        } else if (event.getResultCode() == BaseResp.ErrCode.ERR_COMM) {
            showMessage("支付失败");
            b.putBoolean("PS", false);
        } else if (event.getResultCode() == BaseResp.ErrCode.ERR_USER_CANCEL) {
            showMessage("取消支付!");
            b.putBoolean("PS", false);
        }
        PayResultActivity.startActivity(this, b);
        finish();
    }

    /**
     * Selects a block only when its tag holds an amount at least equal to the order price: with a
     * balance tag of 30.0 and a price of 45.5 the tap shows a toast and the previous choice stays,
     * while a tag of 45.5 or more clears all four checkmarks and marks only the tapped block.
     */
    class CheckboxClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Float orderPrice = new Float(mOrderPrice);
            if(null!=v.getTag()){
                Float available = (Float) v.getTag();
                if(available<orderPrice){
                    ResUtils.showToast("可用金额不足已支付订单");
                    return;
                }
            }else{
                ResUtils.showToast("可用金额不足已支付订单");
                return;
            }
            mBalanceCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
            mRechargeCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
            mAlipayCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
            mWechatCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
            switch (v.getId()) {
                case R.id.balance_block:
                    mPayType = BALANCE;
                    mBalanceCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
                    break;
                case R.id.recharge_block:
                    mPayType = RECHARGE;
                    mRechargeCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
                    break;
                case R.id.alipay_block:
                    mPayType = ALIPAY;
                    mAlipayCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
                    break;
                case R.id.wechat_block:
                    mPayType = WECHAT;
                    mWechatCheckbox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
                    break;
            }
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so that WechatPayEvent reaches this page for its whole
        // life; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (passwordDialog != null) {
            // The dismiss call is wrapped so an exception from it is only printed and
            // super.onDestroy still runs.
            try {
                passwordDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_pay;
    }
}
