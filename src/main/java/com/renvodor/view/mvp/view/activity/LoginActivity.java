/*
 * Login screen: it collects an account and a password, checks them locally and hands valid input
 * to the presenter, which reports back through onLoginSucceed, showMessage and onRequestComplete.
 * A loading animation starts just before the presenter call and is cancelled in onRequestComplete.
 * On success a LoginSucceedEvent is posted on the default EventBus and the home screen is opened.
 * Leaving by the back key or by title-bar action 2 also opens the home screen instead of returning
 * to the caller. The account field is pre-filled from the "loginCache" preference, the key
 * InviteConsumerActivity also puts in its share link.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.renvodor.view.R;
import com.renvodor.view.eventbus.AccountInvalidEvent;
import com.renvodor.view.eventbus.LoginSucceedEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.LoginActivityContract;
import com.renvodor.view.mvp.presenter.LoginActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginActivityContract.View {
    private LoginActivityContract.Presenter mPresenter;


    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @BindView(R.id.login_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.login_to_register)
    TextView mRegisterBtn;
    @BindView(R.id.login_to_forget)
    TextView mForgetPasswordBtn;
    @BindView(R.id.login_password_next)
    TextView mLoginBtn;
    @BindView(R.id.login_account_edt)
    EditText mAccountEdt;
    @BindView(R.id.login_password_edt)
    EditText mPasswordEdt;
    @BindView(R.id.login_account_delete)
    ImageView mCleanEdtBtn;
    @BindView(R.id.login_password_delete)
    ImageView mCleanPassEdtBtn;

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        mPresenter = new LoginActivityPresenter(this);
        mPresenter.initData();

    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        // Only action code 2 from the title bar is handled; it replaces this screen with the home
        // screen, just as the back key does.
        mTitleBar.setListener((view, action, extra) -> {
            if (action == 2) {
                HomeActivity.startActivity(this, new Bundle());
                finish();
            }
        });

        // Each clear button is visible only while its own field has focus and is hidden again when
        // the field loses it.
        mAccountEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) mCleanEdtBtn.setVisibility(View.VISIBLE);
            else mCleanEdtBtn.setVisibility(View.GONE);
        });

        mPasswordEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) mCleanPassEdtBtn.setVisibility(View.VISIBLE);
            else mCleanPassEdtBtn.setVisibility(View.GONE);
        });

        mRegisterBtn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("IR", true);
            RegisterActivity.startActivity(this, bundle);
        });

        mForgetPasswordBtn.setOnClickListener(v -> {
            ForgetActivity.startActivity(this, new Bundle());
        });

        // Both inputs are trimmed, and login needs a non-empty account and a password of at least
        // six characters. For example, a password typed as " abc12 " trims to five characters, so
        // only the toast appears and no request is sent.
        mLoginBtn.setOnClickListener(v -> {
            String name = mAccountEdt.getText().toString().trim();
            String pwd = mPasswordEdt.getText().toString().trim();

            if (name.length() > 0 && pwd.length() > 5) {
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                mPresenter.toLogin(name, pwd);
            } else {
                ResUtils.showToast("请检查账户和密码是否输入正确");
            }
        });

        // Each clear button resets its field to the pre_empty string resource rather than to a
        // literal.
        mCleanEdtBtn.setOnClickListener(v -> mAccountEdt.setText(R.string.pre_empty));
        mCleanPassEdtBtn.setOnClickListener(v -> mPasswordEdt.setText(R.string.pre_empty));

        // Pre-fills the last cached account; the password field is never pre-filled.
        mAccountEdt.setText(SPStaticUtils.getString("loginCache"));
    }

    @Override
    protected void process() {
        mPresenter.process();
    }

    /**
     * The event is posted before finish so that subscribers learn of the login; the home screen is
     * still started from this activity after finish() has been called.
     */
    @Override
    public void onLoginSucceed() {
        LoginSucceedEvent event = new LoginSucceedEvent();
        EventBus.getDefault().post(event);
        finish();
        HomeActivity.startActivity(this, new Bundle());
    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    /**
     * Cancels the loading animation that the login click started before calling toLogin.
     */
    @Override
    public void onRequestComplete() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    @BusUtils.Subscribe(priority = 1)
    public void onMessageEvent(AccountInvalidEvent account) {

    }

    /**
     * The back key always leads to the home screen and closes login, the same as title-bar action
     * 2.
     */
    @Override
    public void onBackPressed() {
        HomeActivity.startActivity(this, new Bundle());
        finish();
    }
}
