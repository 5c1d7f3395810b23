/*
 * Lets the user withdraw wallet balance to a bound WeChat account. initExtraData takes the user
 * name passed by the pocket page, and process shows a loader and asks the presenter for user info.
 * onRequestUserInfoComplete then stores the rounded balance, whether a trade password exists, and
 * the WeChat id. The confirm button checks the amount, the password setup and the WeChat binding
 * before asking for the password in a dialog, and the presenter reports the outcome through
 * onWithdrawalSucceed or onWithdrawalErr.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.func.rechangewithdrawal.RechangeWithdrawalActivity;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.WithdrawActivityContract;
import com.renvodor.view.mvp.presenter.WithdrawActivityPresenter;
import com.renvodor.view.mvp.view.dialog.CommonTemplateDialog;
import com.renvodor.view.mvp.view.dialog.InputPasswordDialog;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.math.BigDecimal;

public class WithdrawActivity extends BaseActivity implements WithdrawActivityContract.View {
    @BindView(R.id.withdraw_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.withdraw_hint_num)
    TextView mBalanceTv;
    @BindView(R.id.alipay_block)
    RelativeLayout mAlipayBlock;
    @BindView(R.id.wechat_block)
    RelativeLayout mWechatBlock;
    @BindView(R.id.withdraw_user_edt)
    EditText mUserName;
    @BindView(R.id.withdraw_edt)
    EditText mWithdrawEdt;
    @BindView(R.id.alipay_name)
    TextView mAlipayName;
    @BindView(R.id.wechat_name)
    TextView mWechatName;
    @BindView(R.id.wechat_checkbox)
    ImageView mWechatCheckbox;
    @BindView(R.id.withdraw_make_sure)
    TextView mWithdrawMakesure;

    private WithdrawActivityContract.Presenter mPresenter;
    /**
     * Read from the "user_name" extra and shown read-only in the name field.
     */
    private String mName;

    private double mBalance;
    /**
     * Set only by onRequestUserInfoComplete.
     */
    private Boolean mHasTradersPassword;
    /**
     * Null or empty means no WeChat account is bound, and the confirm tap then sends the user to
     * BindActivity instead of withdrawing.
     */
    private String mWechatId;
    /**
     * Kept as a field so onWithdrawalSucceed can dismiss the dialog that started the request.
     */
    InputPasswordDialog inputPasswordDialog;

    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {
        Bundle bundle = intent.getExtras();
        mName = bundle.getString("user_name");
    }

    @Override
    protected void initData() {
        mPresenter = new WithdrawActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        // The name is filled in and locked, so the user cannot edit who receives the withdrawal.
        mUserName.setText(mName);
        mUserName.setEnabled(false);
    }

    @Override
    protected void initViewListener() {

        mTitleBar.setListener((v, action, extra) -> {
            // 2: left button, 3: right text
            if (action == 2){
                finish();
            }
            // The right text opens RechangeWithdrawalActivity with the withdrawal-records title
            // and the value 2.
            if (action == 3){
                RechangeWithdrawalActivity.Companion.startActivity(WithdrawActivity.this,"提现记录",2);
            }
        });

        // Tapping Alipay only shows a coming-soon toast.
        mAlipayBlock.setOnClickListener(v -> {
            showMessage("敬请期待");
        });

        mWithdrawMakesure.setOnClickListener(v -> {
            // Checks run in this order and each failure returns early: empty amount, then an
            // amount over the balance or one that cannot be parsed, then no trade password, then
            // no WeChat binding.
            if (mWithdrawEdt.getText().toString().isEmpty()) {
                showMessage(ResUtils.getString(R.string.withdrawal_amount_null));
                return;
            }

            try {
                // Compares against the text in mBalanceTv, which holds the rounded balance. With
                // "2.12" shown, an input of "2.13" is rejected and "2.12" passes; input such as
                // "1.2.3" throws NumberFormatException and gets the same amount error.
                if(Double.valueOf(mBalanceTv.getText().toString()) < Double.valueOf(mWithdrawEdt.getText().toString())) {
                    showMessage(ResUtils.getString(R.string.withdrawal_amount_error));
                    return;
                }
            } catch (NumberFormatException e) {
                showMessage(ResUtils.getString(R.string.withdrawal_amount_error));
                return;
            }

            if(!mHasTradersPassword) {
                showMessage(ResUtils.getString(R.string.unset_traders_password));
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_UNSET", true);
                ResetPayPasswordActivity.startActivity(WithdrawActivity.this, bundle);
                return;
            }

            if(TextUtils.isEmpty(mWechatId)) {
                showMessage(ResUtils.getString(R.string.un_bind_wechat));
                BindActivity.startActivity(WithdrawActivity.this, new Bundle());
                return;
            }

            // A new dialog is built on every confirm tap. When it reports the entered password,
            // the loader is shown with false as its second argument, and the presenter gets the
            // WeChat id, the raw amount text and the password.
            inputPasswordDialog = new InputPasswordDialog(WithdrawActivity.this);
            inputPasswordDialog.setInputCompleteListener(inputPassword -> {
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(WithdrawActivity.this, false);
                mPresenter.toWithdrawal(mWechatId, mWithdrawEdt.getText().toString(), inputPassword);
            });
            inputPasswordDialog.show();
        });
    }

    @Override
    protected void process() {
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.process();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void onRequestUserInfoComplete(double balance, boolean hasTradersPassword, String wechatId) {
        BigDecimal bigDecimal = new BigDecimal(balance);
        // ROUND_HALF_DOWN sends an exact tie down and anything above half up: 2.125 becomes 2.12,
        // 2.375 becomes 2.37, and 2.126 becomes 2.13.
        mBalance = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        mHasTradersPassword = hasTradersPassword;
        mWechatId = wechatId;
        mBalanceTv.setText(String.valueOf(mBalance));
        // Once user info arrives, the WeChat option is enabled and its label is recolored.
        mWechatBlock.setEnabled(true);
        mWechatName.setTextColor(ResUtils.getColor(R.color.low_dark));
    }

    @Override
    public void onWithdrawalSucceed() {
        // Dismisses the password dialog and asks the presenter for fresh user info so the new
        // balance gets loaded.
        inputPasswordDialog.dismiss();
        mPresenter.process();


        CommonTemplateDialog.CommonTemplateDialogBuilder builder =
                new CommonTemplateDialog.CommonTemplateDialogBuilder();
        builder.setDialogType(0);
        builder.setImg(R.mipmap.withdraw_success);

        builder.setTitle("提现成功");
        builder.setTitleHint("提现后将于24小时内到账!");
        builder.setPositiveBtnName(ResUtils.getString(R.string.make_sure));
        // Confirming the success dialog closes the whole withdraw page, while the dialog in
        // onWithdrawalErr only dismisses itself and leaves the user here to try again.
        builder.setPositiveBtnClickListener(dialog -> {
            WithdrawActivity.this.finish();
            dialog.dismiss();
        });
        CommonTemplateDialog dialog = builder.build(this);
        dialog.show();
    }

    @Override
    public void onWithdrawalErr() {
        CommonTemplateDialog.CommonTemplateDialogBuilder builder =
                new CommonTemplateDialog.CommonTemplateDialogBuilder();
        builder.setDialogType(0);
        builder.setImg(R.mipmap.withdraw_err);

        builder.setTitle("温馨提示");
        builder.setTitleHint("提现失败");
        builder.setPositiveBtnName(ResUtils.getString(R.string.make_sure));
        builder.setPositiveBtnClickListener(dialog -> {
            dialog.dismiss();
        });
        CommonTemplateDialog dialog = builder.build(this);
        dialog.show();
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_withdraw;
    }
}
