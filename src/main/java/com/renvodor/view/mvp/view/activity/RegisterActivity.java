/*
 * Handles the phone-number step before SMS verification, for sign-up and for the two modes named
 * FORM_RLPB and FORM_RPPB. Launch extras pick the mode, initView reshapes the screen for it, and
 * the next button checks the number before asking the presenter to send a code. The number is kept
 * in mTel and in the shared Constant.mLoginName for later screens. The presenter answers through
 * onSendSMSCodeComplete, which moves on to CheckNumActivity, and onRequestComplete, which hides
 * the loading animation.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.RegisterActivityContract;
import com.renvodor.view.mvp.presenter.RegisterActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.Tools.RegexHelper;
import com.renvodor.view.utils.constant.Constant;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RegisterActivity extends BaseActivity implements RegisterActivityContract.View {

    @BindView(R.id.register_title_bar)
    CommonTitleBar mTitleBar;

    @BindView(R.id.register_account_next)
    TextView mNextBtn;

    @BindView(R.id.register_title)
    TextView mTitle;

    @BindView(R.id.register_account_edt)
    EditText mAccountEdt;

    @BindView(R.id.register_account_exist)
    TextView mHasAccountBack;

    @BindView(R.id.terms_block)
    LinearLayout mTermsBlock;

    @BindView(R.id.register_account_delete)
    ImageView mCleanEdtBtn;

    @BindView(R.id.terms_chechbox)
    CheckBox mTerms;

    @BindView(R.id.terms_chechbox_text)
    TextView mRegisterRegular;

    /**
     * 注册形式
     */
    private String FORM_TYPE;
    /**
     * Picks between the sign-up branch, where the terms box must be ticked, and the branch where
     * the number must match the stored one; it is passed on unchanged to the presenter and to
     * CheckNumActivity.
     */
    private boolean IS_REGISTER;
    private String mTel;

    private RegisterActivityContract.Presenter mPresenter;

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_register;
    }

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {
        // The launching intent must carry extras; a missing REG_FORM falls back to "default" and a
        // missing IR to false.
        Bundle bundle = intent.getExtras();
        FORM_TYPE = bundle.getString("REG_FORM", "default");
        IS_REGISTER = bundle.getBoolean("IR", false);
    }

    @Override
    protected void initData() {
        mPresenter = new RegisterActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        // "default" keeps the layout as inflated, and so does any unknown mode string. The two
        // other modes get identical changes: verify title, no back link or terms block, SMS button
        // text, and the stored number filled in and locked.
        switch (FORM_TYPE) {
            case "default":
                break;
            case "FORM_RLPB":
                //修改登录密码
                mTitle.setText(R.string.verify_tel);
                mHasAccountBack.setVisibility(View.GONE);
                mTermsBlock.setVisibility(View.GONE);
                mNextBtn.setText(R.string.send_sms_code);

                mAccountEdt.setText(AccountUtils.getTel());
                mAccountEdt.setEnabled(false);
                break;
            case "FORM_RPPB":
                //修改/设置支付密码
                mTitle.setText(R.string.verify_tel);
                mHasAccountBack.setVisibility(View.GONE);
                mTermsBlock.setVisibility(View.GONE);
                mNextBtn.setText(R.string.send_sms_code);

                mAccountEdt.setText(AccountUtils.getTel());
                mAccountEdt.setEnabled(false);
                break;
        }
    }

    @Override
    protected void initViewListener() {
        // Only action code 2 from the title bar closes the screen; other actions are ignored.
        mTitleBar.setListener((view, action, extraData) -> {
            if (action == 2) {
                finish();
            }
        });

        mAccountEdt.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                mCleanEdtBtn.setVisibility(View.VISIBLE);
            } else {
                mCleanEdtBtn.setVisibility(View.GONE);
            }
        });

        mNextBtn.setOnClickListener(v -> {
            String tel = mAccountEdt.getText().toString();
            // Saved before validation, so onSendSMSCodeComplete forwards the number from the
            // latest press.
            mTel = tel;
            if (RegexHelper.isMobileNumber(tel)) {
                if (IS_REGISTER) {
                    //注册，判断协议情况
                    if (mTerms.isChecked()) {
                        // Constant.mLoginName is shared state that ResetPayPasswordActivity later
                        // passes to modifyPayPassword. The animation is shown before the request
                        // so that onRequestComplete can cancel it.
                        Constant.mLoginName = tel;
                        LoadingAnimatorUtils.getInstance().showLoadingAnimator(RegisterActivity.this);
                        mPresenter.sendSMSCode(tel, "3", IS_REGISTER);
                    } else {
                        ResUtils.showToast("请勾选协议");
                    }
                } else {
                    //修改密码
                    if (AccountUtils.getTel().equals(tel)) {
                        // Outside sign-up, the typed number must equal AccountUtils.getTel(); only
                        // then is it sent, with a different type code than sign-up uses.
                        Constant.mLoginName = tel;
                        LoadingAnimatorUtils.getInstance().showLoadingAnimator(RegisterActivity.this);
                        mPresenter.sendSMSCode(tel, "10", IS_REGISTER);
                    } else {
                        showMessage("请输入账号绑定的手机号");
                    }
                }

            } else {
                // A number rejected by RegexHelper.isMobileNumber stops here in every mode.
                showMessage("请输入正确的手机号");
            }

        });

        mRegisterRegular.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("URL", "https://cdn.app.example/agreement.html");
            WebActivity.startActivity(RegisterActivity.this, bundle);
        });

        mHasAccountBack.setOnClickListener(v -> finish());

        // Replaces the field's text with the pre_empty string resource.
        mCleanEdtBtn.setOnClickListener(v -> mAccountEdt.setText(R.string.pre_empty));

    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onSendSMSCodeComplete() {
        // Forwards the same REG_FORM and IR keys this screen was opened with, plus TEL.
        Bundle bundle = new Bundle();
        bundle.putString("REG_FORM", FORM_TYPE);
        bundle.putBoolean("IR", IS_REGISTER);
        bundle.putString("TEL", mTel);

        // The three known modes open CheckNumActivity with the same bundle; an unknown mode opens
        // nothing. finish() still runs either way, so this screen always closes.
        if (FORM_TYPE.equals("FORM_RLPB")) {
            CheckNumActivity.startActivity(this, bundle);
        }
        if (FORM_TYPE.equals("FORM_RPPB")) {
            CheckNumActivity.startActivity(this, bundle);
        }
        if (FORM_TYPE.equals("default")) {
            CheckNumActivity.startActivity(this, bundle);
        }

        finish();
    }

    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }
}
