/*
 * Shows the user's wallet, with the balance, the recharge amount and the withdrawable amount, and
 * sends taps on to the recharge, withdrawal, bill and reconciliation pages. A presenter created in
 * initData fetches pocket info each time the page resumes and reports back through
 * onGetPocketInfoComplete, while onRequestComplete hides the shared loading animation shown before
 * each request. Withdrawal takes two steps: the tap asks the presenter whether withdrawal is
 * allowed, and the presenter answers either with onRequestEnableWithdrawalComplete, which opens
 * the withdraw page with the user name, or with openAuthentication, which opens identity
 * verification.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.model.UserPocketModel;
import com.renvodor.view.func.bill.BillActivity;
import com.renvodor.view.func.merchant.bill.MerchantBillListActivity;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.UserPocketActivityContract;
import com.renvodor.view.mvp.presenter.UserPocketActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserPocketActivity extends BaseActivity implements UserPocketActivityContract.View {
    @BindView(R.id.user_pocket_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.user_pocket_card)
    ImageView mRechargeBlock;
    @BindView(R.id.withdrawal_block)
    RelativeLayout mWithdrawalBlock;
    @BindView(R.id.bill)
    RelativeLayout mBill;
    @BindView(R.id.bill_reconciliation)
    View billReconciliation;
    @BindView(R.id.card_balance_money)
    TextView mBalanceTv;
    @BindView(R.id.card_balance_recharge)
    TextView mRechargeTv;
    @BindView(R.id.withdrawal_able_num)
    TextView mWithdrawalTv;
    @BindView(R.id.wallet_tap)
    View wallet_tap;

    /**
     * Created in initData and used by onResume and the withdrawal tap, so both need initData to
     * have run first.
     */
    private UserPocketActivityContract.Presenter mPresenter;

    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, UserPocketActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initData() {
        mPresenter = new UserPocketActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((v, action, extra) -> {
            // 2: left button
            if (action == 2){
                finish();
            }
        });

        mRechargeBlock.setOnClickListener(v -> RechargeActivity.startActivity(UserPocketActivity.this, new Bundle()));

        // Shows the loader before the check so the user sees progress until the presenter replies
        // through one of the callbacks below.
        mWithdrawalBlock.setOnClickListener(v -> {
            LoadingAnimatorUtils.getInstance().showLoadingAnimator(UserPocketActivity.this);
            mPresenter.requestEnableWithdrawal();
        });

        mBill.setOnClickListener(v -> BillActivity.startActivity(UserPocketActivity.this));
        billReconciliation.setOnClickListener(v -> MerchantBillListActivity.startActivity(UserPocketActivity.this));
        // Tapping this area only shows a toast saying recharge money cannot be withdrawn; it opens
        // no page.
        wallet_tap.setOnClickListener(v ->{
            ResUtils.showToast("充值金不可提现");
        });
        // Hides the reconciliation entry unless the stored "isOpenClient" value is positive, so
        // zero or a negative value hides it.
        if(UserInfoUtils.INSTANCE.getInt("isOpenClient") <= 0) {
            billReconciliation.setVisibility(View.GONE);
        }
    }

    @Override
    protected void process() {

    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onGetPocketInfoComplete(UserPocketModel model) {
        // The balance is shown as a bare number, while the other two amounts get a yuan sign
        // through format; for example, a recharge of 50 shows as ￥50.
        mBalanceTv.setText(String.valueOf(model.getBalance()));
        mRechargeTv.setText(String.format("￥%s", model.getRecharge()));
        mWithdrawalTv.setText(String.format("￥%s", model.getWithdrawal()));
    }

    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void onRequestEnableWithdrawalComplete(String userName) {
        Bundle bundle = new Bundle();
        // The "user_name" key must match the one WithdrawActivity.initExtraData reads.
        bundle.putString("user_name", userName);
        WithdrawActivity.startActivity(UserPocketActivity.this, bundle);
    }

    @Override
    public void openAuthentication() {
        IdentityActivity.startActivity(UserPocketActivity.this, new Bundle());
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_user_pocket;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only at creation, so the amounts pick up changes made on
        // the recharge or withdrawal pages opened from here.
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.process();
    }

    @Override
    protected void onDestroy() {
        // Cancels before super so a loader still showing from an unfinished request does not stay
        // up after this page is gone.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
        super.onDestroy();
    }
}
