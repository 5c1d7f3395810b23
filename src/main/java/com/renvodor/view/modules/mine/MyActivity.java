/*
 * Builds the account ("mine") screen: it wires click handling for every menu entry, fills the
 * header and wallet total from values cached in AccountUtils, and refreshes order counts, coupons,
 * points and balance from the network each time the page resumes. onResume, onPause and the
 * observer's onSubscribe share mAccountDisposable, so at most one account request is live and none
 * outlives a pause. Entries that need an account check AccountUtils.isLogin first and open
 * LoginActivity otherwise; a logged-out user is sent away from this page entirely on resume.
 */
package com.renvodor.view.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.func.action.ActionActivity;
import com.renvodor.view.glide.ImageLoader;
import com.renvodor.view.modules.coupon.ui.CouponActivity;
import com.renvodor.view.mvp.view.activity.ApplyPostmanActivity;
import com.renvodor.view.mvp.view.activity.LoginActivity;
import com.renvodor.view.mvp.view.activity.MoreServiceActivity;
import com.renvodor.view.mvp.view.activity.SettingActivity;
import com.renvodor.view.mvp.view.activity.UserAddressActivity;
import com.renvodor.view.mvp.view.activity.UserInformationActivity;
import com.renvodor.view.mvp.view.activity.UserOrdersActivity;
import com.renvodor.view.mvp.view.activity.UserPocketActivity;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.TextUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 *  我的页面
 *
 */

public class MyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views bound once in initView; the order-count badges are updated only from the network
     * response.
     */
    ImageView ivHeader;
    TextView tvPhone,tvMoney,tvCoupon,tvIntegration;
    TextView tvUnpaid,tvWaiting,tvDispatching,tvFinished,tvCanceled;

    /**
     * Subscription of the account request in flight, stored by onSubscribe and disposed and
     * cleared in onPause; null when nothing is pending.
     */
    private Disposable mAccountDisposable;

    /**
     * Dark status-bar mode is applied before the layout is inflated, then initView binds
     * everything from that layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDarkMode(getWindow());
        setContentView(R.layout.mine_activity_my);

        initView();

    }

    /**
     * Must run after setContentView, since every findViewById here reads the inflated layout; this
     * activity is the single listener, and onClick dispatches on the view id.
     */
    private void initView() {

        findViewById(R.id.rl_user).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_setup).setOnClickListener(this);

        findViewById(R.id.tv_my_money).setOnClickListener(this);
        findViewById(R.id.tv_my_coupon).setOnClickListener(this);


        findViewById(R.id.ll_order_canceled).setOnClickListener(this);
        findViewById(R.id.ll_order_dispatching).setOnClickListener(this);
        findViewById(R.id.ll_order_finished).setOnClickListener(this);
        findViewById(R.id.ll_order_unpaid).setOnClickListener(this);
        findViewById(R.id.ll_order_waiting).setOnClickListener(this);
        findViewById(R.id.tv_my_all_order).setOnClickListener(this);

        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.ll_activity).setOnClickListener(this);
        findViewById(R.id.ll_more).setOnClickListener(this);
        findViewById(R.id.ll_apply).setOnClickListener(this);
        findViewById(R.id.ll_business).setOnClickListener(this);
        findViewById(R.id.ll_enterprise).setOnClickListener(this);


        ivHeader = (ImageView) findViewById(R.id.iv_header);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        tvIntegration = (TextView) findViewById(R.id.tv_integration);
        //订单状态
        tvWaiting = (TextView) findViewById(R.id.tv_order_waiting);
        tvUnpaid = (TextView) findViewById(R.id.tv_order_unpaid);
        tvDispatching = (TextView) findViewById(R.id.tv_order_dispatching);
        tvFinished = (TextView) findViewById(R.id.tv_order_finished);
        tvCanceled = (TextView) findViewById(R.id.tv_order_canceled);


        // Cached account values are shown immediately so the page is not blank while
        // requestAccountInfo is still pending.
        tvPhone.setText(AccountUtils.getTel());
        ImageLoader.loadCircleImageByUrl(this, ivHeader, AccountUtils.getAvatar());

        String balance = AccountUtils.getBalance();
        String voucher = AccountUtils.getVoucher();
        showMoney(balance,voucher);

    }

    /**
     * Shows balance plus voucher as one wallet total; both arguments must be non-null numeric
     * strings, otherwise contains or Double.valueOf throws. Appending ".00" to a value with no dot
     * leaves the parsed number unchanged: "12" becomes "12.00" and parses to 12.0.
     */
    private void showMoney(String balance, String voucher) {

        if (!balance.contains(".")) {
            balance = balance + ".00";
        }
        if (!voucher.contains(".")) {
            voucher = voucher + ".00";
        }
        // The two parsed doubles are combined by TextUtils.add, and the result is turned into text
        // by concatenation; for balance "12" and voucher "3.5" the inputs are 12.0 and 3.5.
        String totalMoney = TextUtils.add(Double.valueOf(balance), Double.valueOf(voucher)) + "";
        tvMoney.setText(totalMoney);
    }


    @Override
    public void onClick(View v) {
        // The tapped view is non-clickable while the switch runs and clickable again afterwards;
        // ids not listed in the switch fall through and do nothing.
        v.setClickable(false);
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.rl_user://用户基本信息展示
                intent = new Intent(this, UserInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_setup:
                intent =  new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            // Order entries pass a tab index to goLoginOrder: 1 unpaid, 2 waiting, 3 dispatching,
            // 4 finished, 5 canceled, and 0 for the all-orders link.
            case R.id.ll_order_unpaid://待付款
                goLoginOrder(1);
                break;
            case R.id.ll_order_waiting://待送水
                goLoginOrder(2);
                break;
            case R.id.ll_order_dispatching://配送中
                goLoginOrder(3);
                break;
            case R.id.ll_order_finished://已完成
                goLoginOrder(4);
                break;
            case R.id.ll_order_canceled://已取消
                goLoginOrder(5);
                break;
            case R.id.tv_my_money://我的钱包
                intent = new Intent(this, UserPocketActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_my_all_order://全部订单
                goLoginOrder(0);
                break;
            case R.id.tv_my_coupon://我的优惠券
                // The coupon page is opened in preview mode through the "coupon_form" extra, and
                // only for a logged-in user.
                if (AccountUtils.isLogin()) {
                    intent = new Intent(this, CouponActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("coupon_form","form_preview");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.ll_address://常用地址
                if (AccountUtils.isLogin()) {
                    intent = new Intent(this,UserAddressActivity.class);
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            case R.id.ll_activity://最新活动
                intent = new Intent(this,ActionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_more://更多服务
                if (AccountUtils.isLogin()) {
                    intent = new Intent(this,MoreServiceActivity.class);
                    startActivity(intent);
                } else {
                    goLogin();
                }

                break;
            case R.id.ll_apply://申请配送员
                if (AccountUtils.isLogin()) {
                    intent = new Intent(this,ApplyPostmanActivity.class);
                    startActivity(intent);
                } else {
                    goLogin();
                }
                break;
            // Both entries share one branch that only shows a toast and opens no page.
            case R.id.ll_business://申请商家
            case R.id.ll_enterprise://企业客户
                Toast.makeText(this,"功能开发中",Toast.LENGTH_SHORT).show();
                break;
        }

        v.setClickable(true);

    }

    /**
     * 去登录
     */
    private void goLogin() {
        // Opens the login page without finishing this one.
        startActivity(new Intent(this, LoginActivity.class));
    }


    /**
     * 进入订单页面
     */
    private void goLoginOrder(int type) {
        // Checks login before opening the orders list; type is sent as the SHOW_TYPE extra so that
        // list opens on the matching tab.
        if (AccountUtils.isLogin()) {
            Intent intent = new Intent(this,UserOrdersActivity.class);
            intent.putExtra("SHOW_TYPE",type);//0全部，1待付款，2待送水，3配送中，4已完成，5已取消
            startActivity(intent);
        } else {
            goLogin();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the page, including after LoginActivity, so counts stay current;
        // a user who is not logged in has this page closed rather than shown with stale cached
        // data.
        if (AccountUtils.isLogin()) {
            requestAccountInfo();
        } else {
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing here stops a response from updating views while the page is paused; nulling
        // the field keeps onSubscribe from disposing it a second time.
        if (mAccountDisposable != null) {
            mAccountDisposable.dispose();
            mAccountDisposable = null;
        }
    }


    /**
     * 获取个人中心的数据
     */
    public void requestAccountInfo() {


        // The request is sent with the stored token on an IO thread, and results are delivered on
        // the main thread so the observer can touch views directly.
        Observable<AccountInfo> observable = NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Any earlier request still pending is cancelled before the new one is
                        // stored, so only the latest response updates the screen.
                        if (mAccountDisposable != null) {
                            mAccountDisposable.dispose();
                        }
                        mAccountDisposable = d;
                    }

                    @Override
                    public void onNext(AccountInfo info) {
                        //请求成功
                        if (info.getCode().equals("200")) {
                            // Reached only when the response code is "200"; any other code leaves
                            // the screen unchanged and shows no message. The data is saved through
                            // UserInfoUtils before the views are updated.
                            AccountInfo.DataBean dataBean = info.getData();
                            //保存用户信息
                            UserInfoUtils.INSTANCE.save(dataBean);

                            // A badge shows its count only when it is greater than zero and is
                            // hidden otherwise; for example, waitPay 0 hides the unpaid badge and
                            // 3 shows "3".
                            int unPayNum = dataBean.getWaitPay();
                            if (unPayNum > 0) {
                                tvUnpaid.setText("" + unPayNum);
                                tvUnpaid.setVisibility(View.VISIBLE);
                            } else {
                                tvUnpaid.setVisibility(View.GONE);
                            }

                            int waitingNum = dataBean.getWaitRush();
                            if (waitingNum > 0) {
                                tvWaiting.setText("" + waitingNum);
                                tvWaiting.setVisibility(View.VISIBLE);
                            } else {
                                tvWaiting.setVisibility(View.GONE);
                            }

                            int dispatchingNum = dataBean.getDistributing();
                            if (dispatchingNum > 0) {
                                tvDispatching.setText("" + dispatchingNum);
                                tvDispatching.setVisibility(View.VISIBLE);
                            } else {
                                tvDispatching.setVisibility(View.GONE);
                            }

                            // Coupon and point counts are always written, including zero, unlike
                            // the badges above.
                            int integration = dataBean.getPoints();
                            int coupon = dataBean.getCouponNum();
                            tvCoupon.setText("" + coupon);
                            tvIntegration.setText("" + integration);


                            //更新账户余额
                            String balance = dataBean.getBalance() + "";
                            // Both server values are turned into text and go back through
                            // showMoney, so the total is parsed and formatted the same way as the
                            // cached values shown in initView.
                            String voucher = dataBean.getVoucher() + "";
                            showMoney(balance, voucher);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure only shows a toast; the cached values
                        // stay on screen.
                        Toast.makeText(getApplicationContext(),"获取账户信息失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
