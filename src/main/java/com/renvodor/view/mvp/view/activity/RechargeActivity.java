/*
 * Shows a recharge screen where the user picks a preset amount or types a custom one, picks Alipay
 * or WeChat, and asks the presenter for an order. process() asks the presenter for the amount
 * list, and rechargeList fills the grid with those presets plus one custom "其他金额" entry kept last.
 * The confirm button reads the selected entry and the shared mRechargeType and activityType
 * fields, then calls getRechargeOrderNo. The presenter's success callbacks start the matching
 * payment SDK. The Alipay result is handled on the spot, while the WeChat result comes back later
 * as an EventBus event, which is why the activity registers with EventBus in onCreate.
 */
package com.renvodor.view.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.Rechange;
import com.renvodor.view.bean.info.RechargeAct;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.bean.model.PayResult;
import com.renvodor.view.eventbus.WechatPayEvent;
import com.renvodor.view.func.rechangewithdrawal.RechangeWithdrawalActivity;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.adapter.RechargeAdapter;
import com.renvodor.view.mvp.contract.RechargeContract;
import com.renvodor.view.mvp.presenter.RechargePresenter;
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog;
import com.renvodor.view.utils.ResUtils;
import com.google.common.collect.Collections2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RechargeActivity extends BaseActivity implements RechargeContract.View {

    @BindView(R.id.recharge_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.recharge_regular)
    TextView mRechargeRegularTv;
    @BindView(R.id.recharge_rcy)
    RecyclerView mRechargeRcy;
    @BindView(R.id.custom_recharge_view)
    RelativeLayout mRechargeInputBlock;
    @BindView(R.id.custom_recharge_edt)
    EditText mRechargeEdt;
    @BindView(R.id.alipay_block)
    RelativeLayout mAlipayBlock;
    @BindView(R.id.alipay_checkbox)
    ImageView mAlipayCheckBox;
    @BindView(R.id.wechat_block)
    RelativeLayout mWechatBlock;
    @BindView(R.id.wechat_checkbox)
    ImageView mWechatCheckBox;
    @BindView(R.id.recharge_make_sure)
    TextView mRechargeMakeSure;
    @BindView(R.id.recharge_price)
    TextView mRechargePrice;
    @BindView(R.id.recharge_price_give)
    TextView mRechargePriceGive;
    @BindView(R.id.recharge_price_space)
    View mRechargePriceSpace;

    /**
     * Payment channel sent with the order: 1 is set by the Alipay block and 2 by the WeChat block,
     * so WeChat is the channel until the user taps Alipay.
     */
    private int mRechargeType = 2;
    private RechargeContract.Presenter mPresenter;
    /**
     * Copied from the list response in rechargeList and passed unchanged to getRechargeOrderNo; it
     * stays 0 if the list never loads or comes back empty.
     */
    private int activityType = 0;

    private RechargeAdapter mAdapter;
    private RechargeBlockClickListener mListener;
    private IWXAPI mWXApi;

    /**
     * The bundle is attached as intent extras, but initExtraData reads nothing from them.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent starter = new Intent(context, RechargeActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initData() {
        // Creates the presenter, an empty adapter that rechargeList fills later, and the shared
        // payment-block listener before any view listener uses them.
        mPresenter = new RechargePresenter(this);
        mAdapter = new RechargeAdapter(new ArrayList<>());
        mListener = new RechargeBlockClickListener();

        // 微信sdk
        mWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mWXApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initView() {
        mRechargeRcy.setAdapter(mAdapter);
        // Three-column grid, so the appended custom entry sits in the last cell after the presets.
        mRechargeRcy.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, extraData) -> {
            // Action 2 closes the screen and action 3 opens RechangeWithdrawalActivity with the
            // title "充值记录" and the argument 1; other actions are ignored.
            if (action == 2) {
                finish();
            } else if (action == 3) {
                RechangeWithdrawalActivity.Companion.startActivity(this, "充值记录", 1);
            }
        });

        mRechargeRegularTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("URL", "https://cdn.recharge-terms.example/clause-recharge.html");
            // Opens WebActivity with the recharge terms page passed under the key "URL".
            WebActivity.startActivity(this, bundle);
        });

        // Keeps at most one entry selected: every selected flag is cleared before the tapped entry
        // is marked, and then the whole grid is redrawn.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 清空选中
            for (RechargeAct act : Collections2.filter(mAdapter.getData(), rechargeAct -> rechargeAct.isSelect())) {
                act.setSelect(false);
            }

            RechargeAct selectedAct = mAdapter.getData().get(position);

            try {
                // throws for the custom-amount entry, whose price is not a number
                Integer.valueOf(selectedAct.getRechargePrice());

                // A preset amount was tapped: clear and hide the custom input and show that
                // preset's summary from its recharge message.
                mRechargeEdt.clearFocus();
                mRechargeEdt.setText(R.string.pre_empty);

                mRechargeInputBlock.setVisibility(View.GONE);

                setGive(selectedAct.getRechargePrice() + "", selectedAct.getRechargeMessage());
            } catch (NumberFormatException e) {
                // The custom entry was tapped: show the input and focus it, and hide the summary
                // until the text watcher sees a valid amount.
                mRechargeInputBlock.setVisibility(View.VISIBLE);

                mRechargeEdt.requestFocus();

                setGive("", "");
            }

            selectedAct.setSelect(true);
            mAdapter.notifyDataSetChanged();
        });

        mAlipayBlock.setOnClickListener(mListener);
        mWechatBlock.setOnClickListener(mListener);

        mRechargeMakeSure.setOnClickListener(v -> {
            List<RechargeAct> data = mAdapter.getData();
            // The first selected entry is the one charged; the item click handler and rechargeList
            // keep at most one selected.
            Iterator<RechargeAct> iterator = Collections2.filter(data, rechargeAct -> rechargeAct.isSelect()).iterator();
            if (iterator.hasNext()) {

                RechargeAct act = iterator.next();

                Double rechargePrice = 0.0;
                // The giving price always comes from the selected entry; the custom entry has a
                // copy of the last preset's giving price.
                int givingPrice = act.getGivingPrice();

                // 自定义
                if (data.indexOf(act) == data.size() - 1) {
                    try {
                        rechargePrice = Double.valueOf(mRechargeEdt.getText().toString());
                    } catch (NumberFormatException e) {
                        // empty or malformed input fails the minimum check below
                        rechargePrice = 0.0;
                    }
                    // The custom amount must be strictly larger than the last preset, which sits
                    // just before the custom entry. For example, with a last preset of 500,
                    // entering 500 shows the toast and entering 501 goes through.
                    Integer max = Integer.valueOf(data.get(data.size() - 2).getRechargePrice());
                    if (rechargePrice <= max) {
                        ResUtils.showToast(String.format("输入金额必须大于%d", max));
                        return;
                    }
                } else {
                    rechargePrice = Double.valueOf(act.getRechargePrice());
                }

                // Disabled so a second tap cannot request another order; btnClick re-enables it.
                mRechargeMakeSure.setEnabled(false);

                mPresenter.getRechargeOrderNo(rechargePrice, givingPrice, mRechargeType, activityType);
            } else {
                ResUtils.showToast("请选择充值栏目");
            }
        });

        mRechargeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The summary is shown only when the typed text is a whole number above the last
                // preset's price. Any failure is caught and hides the summary: a parse error, an
                // amount that is too small, or an index error when the adapter has fewer than two
                // entries (as when the text is reset before the list loads).
                try {
                    List<RechargeAct> data = mAdapter.getData();

                    RechargeAct act = data.get(data.size() - 2);
                    int parseInt = Integer.valueOf(s.toString());
                    // For example, with a last preset of "500", typing "600" shows "充600元" plus
                    // the selected entry's coupon message, while typing "400" or "6.5" hides the
                    // summary.
                    if (parseInt > Integer.valueOf(act.getRechargePrice())) {
                        Iterator<RechargeAct> iterator = Collections2.filter(data, rechargeAct -> rechargeAct.isSelect()).iterator();
                        if (iterator.hasNext()) {
                            RechargeAct next = iterator.next();
                            setGive(s.toString(), next.getCouponsMessage());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        throw new Exception("");
                    }
                } catch (Exception e) {
                    setGive("", "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // Sets the starting state: the custom input is cleared and hidden until the custom entry
        // is tapped. Setting the text also runs the watcher above.
        mRechargeEdt.clearFocus();
        mRechargeEdt.setText(R.string.pre_empty);

        mRechargeInputBlock.setVisibility(View.GONE);
    }

    @Override
    protected void process() {
        mPresenter.loadPayList();
    }

    @Override
    public void showMessage(String template) {
        ResUtils.showToast(template);
    }

    @Override
    public void onGetWechatInfoSucceed(WechatPayInfo.DataBean dataBean) {
        // Without the WeChat app installed, no request is sent and only a toast is shown.
        if (!mWXApi.isWXAppInstalled()) {
            showMessage("请先安装微信应用");
        } else {
            // Builds the app-pay request from the presenter's order data; packageValue is the
            // fixed "Sign=WXPay" that the WeChat SDK expects for app payments. The outcome arrives
            // later through onMessageEvent.
            PayReq req = new PayReq();
            req.appId = dataBean.getAppid();
            req.partnerId = dataBean.getPartnerid();
            req.prepayId = dataBean.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = dataBean.getNoncestr();
            req.sign = dataBean.getSign();
            req.timeStamp = dataBean.getTimestamp();

            String appId = "YOUR_WECHAT_APP_ID";
            mWXApi.registerApp(appId);
            mWXApi.sendReq(req);
        }
    }

    /**
     * Empty num hides the whole price summary. Otherwise, for num "100" and desc "D", the two
     * lines read "充100元" and "您可得100元+D".
     */
    private void setGive(String num, String desc) {
        if (TextUtils.isEmpty(num)) {
            mRechargePriceSpace.setVisibility(View.GONE);
        } else {
            mRechargePriceSpace.setVisibility(View.VISIBLE);
            mRechargePrice.setText(String.format("充%s元", num));
            mRechargePriceGive.setText(String.format("您可得%s元+", num) + desc);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onGetAlipayInfoSucceed(String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on the io scheduler and all UI
        // work is posted back with runOnUiThread.
        Observable.just(0)
                .subscribeOn(Schedulers.io())
                .subscribe(op -> {
                    PayTask alipay = new PayTask(RechargeActivity.this);
                    String result = alipay.pay(payInfo, true);

                    final Bundle bundle = new Bundle();

                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();

                    // Only status "9000" shows the success dialog; "8000" gives a toast that the
                    // result is being confirmed, and any other status shows the memo from
                    // PayResult.
                    runOnUiThread(() -> {
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 支付成功
                            showMessage("充值成功");
                            bundle.putBoolean("PS", true);

                            CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
                            builder.setDialogType(0);
                            builder.setImg(R.mipmap.ico_pay_succeed);
                            builder.setTitle("充值成功");
                            builder.setTitleHint("充值成功,可在钱包查看详情");
                            builder.setPositiveBtnName(ResUtils.getString(R.string.make_sure));
                            builder.setPositiveBtnClickListener(Dialog::dismiss);
                            builder.build(RechargeActivity.this).show();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            showMessage("充值结果确认中");
                            bundle.putBoolean("PS", false);
                        } else {
                            // 支付失败
                            showMessage("充值失败:" + payResult.getMemo());
                            bundle.putBoolean("PS", false);
                        }
                    });
                });
    }

    /**
     * Receives the WeChat payment result posted on the default EventBus. Priority 100 delivers it
     * ahead of lower-priority subscribers in the same thread mode. Code 0 shows the success
     * dialog, -1 and -2 show toasts, and any other code is ignored.
     */
    @Subscribe(priority = 100)
    public void onMessageEvent(WechatPayEvent event) {
        if (event.getResultCode() == 0) {
            CommonTemplateDialog.CommonTemplateDialogBuilder builder = new CommonTemplateDialog.CommonTemplateDialogBuilder();
            builder.setDialogType(0);
            builder.setImg(R.mipmap.ico_pay_succeed);
            builder.setTitle("充值成功");
            builder.setTitleHint("充值成功,可在钱包查看详情");
            builder.setPositiveBtnName(ResUtils.getString(R.string.make_sure));
            builder.setPositiveBtnClickListener(Dialog::dismiss);
            builder.build(RechargeActivity.this).show();
        } else if (event.getResultCode() == -1) {
            showMessage("支付失败");
        } else if (event.getResultCode() == -2) {
            showMessage("取消支付!");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so WeChat results are received for the
        // activity's whole lifetime, including while it is paused.
        EventBus.getDefault().register(this);
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shared by both payment blocks. Both checkmarks are reset first, then only the tapped block
     * is marked and mRechargeType is set; an unmatched view id leaves both unmarked and the type
     * unchanged.
     */
    class RechargeBlockClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            mAlipayCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
            mWechatCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_normal));
            switch (view.getId()) {
                case R.id.alipay_block:
                    mAlipayCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
                    mRechargeType = 1;
                    break;
                case R.id.wechat_block:
                    mWechatCheckBox.setImageDrawable(ResUtils.getDrawable(R.mipmap.icon_selected));
                    mRechargeType = 2;
                    break;
            }
        }
    }

    @Override
    public void rechargeList(Rechange rechangeActs) {
        List<RechargeAct> list = rechangeActs.getActivitys();
        // An empty list returns early, leaving the adapter, activityType and selection as they
        // were.
        if (list.size() == 0) return;
        mAdapter.setNewData(list);

        RechargeAct act = list.get(list.size() - 1);
        // Appends the custom entry with a non-numeric amount, copying the last preset's coupon
        // message, giving price and recharge message. This is how the custom entry gets its giving
        // price and summary text.
        mAdapter.addData(new RechargeAct("其他金额", act.getCouponsMessage(), act.getGivingPrice(), act.getRechargeMessage()));

        activityType = rechangeActs.getActivityType();

        // Preselects the first preset and shows its summary, so the confirm button works without a
        // tap.
        RechargeAct topOne = list.get(0);
        topOne.setSelect(true);
        setGive(topOne.getRechargePrice() + "", topOne.getRechargeMessage());

        // The input hint is filled with the last preset's price, which is the amount a custom
        // entry must exceed.
        mRechargeEdt.setHint(ResUtils.getString(R.string.custom_recharge_edt_hint, act.getRechargePrice()));
    }

    @Override
    public void btnClick() {
        mRechargeMakeSure.setEnabled(true);
    }
}
