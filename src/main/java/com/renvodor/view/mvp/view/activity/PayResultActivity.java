/*
 * Shows the outcome of a payment. The launching code passes a boolean under the "PS" extra, and
 * initExtraData stores it in mPaySucceed. initView uses that flag to choose between the success
 * and failure title text, icon and hint. initData and process are forwarded to a
 * PayResultActivityPresenter built on this view, and every button ends by finishing the page; the
 * order button first opens UserOrdersActivity.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.PayResultActivityContract;
import com.renvodor.view.mvp.presenter.PayResultActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * PayResultActivity
 * 支付结果页面
 */
public class PayResultActivity extends BaseActivity implements PayResultActivityContract.View {

    @BindView(R.id.pay_result_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.pay_result_title)
    TextView mPayResultTitle;
    @BindView(R.id.pay_result_img)
    ImageView mPayResultImg;
    @BindView(R.id.pay_result_hint)
    TextView mPayResultHint;
    @BindView(R.id.pay_result_back_home)
    TextView mBackHomeBtn;
    @BindView(R.id.pay_result_to_order)
    TextView mViewOrderBtn;
    private PayResultActivityContract.Presenter mPresenter;
    /**
     * Set only from the "PS" extra; a missing key yields false, so the page falls back to the
     * failure texts and icon.
     */
    private boolean mPaySucceed;

    /**
     * Copies every entry of b into the intent; put the boolean under "PS" or the page shows the
     * failure state.
     */
    public static void startActivity(Context actContext, Bundle b) {
        Intent i = new Intent(actContext, PayResultActivity.class);
        i.putExtras(b);
        actContext.startActivity(i);
    }

    @Override
    protected void initExtraData(Intent i) {
        mPaySucceed = i.getExtras().getBoolean("PS", false);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initData() {
        mPresenter = new PayResultActivityPresenter(this);

        mPresenter.initData();
    }

    @Override
    protected void initView() {
        if (mPaySucceed) {
            mPayResultTitle.setText(R.string.pay_succeed);
            mPayResultImg.setImageDrawable(ResUtils.getDrawable(R.mipmap.ico_pay_succeed));
            mPayResultHint.setText(R.string.pay_succeed_hint);
        } else {
            mPayResultTitle.setText(R.string.pay_failed);
            mPayResultImg.setImageDrawable(ResUtils.getDrawable(R.mipmap.ico_pay_failed));
            mPayResultHint.setText(R.string.pay_failed_hint);
        }
    }

    @Override
    protected void initViewListener() {
        PayResultActivity me = this;
        // TITLE
        mTitleBar.setListener((v, action, extra) -> {
            // 左键
            if (action == 2) {
                me.finish();
            }

        });

        // 返回首页
        mBackHomeBtn.setOnClickListener(v -> {
            me.finish();
        });

        // 查看订单
        mViewOrderBtn.setOnClickListener(v -> {
            // Opens the order list with an empty bundle, then finishes so that going back from the
            // orders page skips this result screen.
            UserOrdersActivity.startActivity(me, new Bundle());
            me.finish();
        });
    }

    @Override
    protected void process() {
        // Needs mPresenter, which exists only after initData has run.
        mPresenter.process();
    }

    @Override
    public void showMessage(String s) {

    }
}
