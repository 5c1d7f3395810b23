/*
 * Collects a password and sends it to the presenter either as a password reset or as a new-user
 * registration, chosen by the "REG_FORM" extra that initExtraData reads. The choice only matters
 * in initViewListener, which gives the next button the handler for the chosen flow. Each handler
 * stores the typed password in Constant.mPassword, shows the loading animation and calls the
 * presenter with the login name and SMS code already held in Constant. The presenter answers
 * through onModifyPasswordComplete, onUserRegisterComplete and onRequestComplete. The screen
 * registers with EventBus in process, unregisters in onDestroy and closes on a LoginOutEvent.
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

import com.renvodor.view.R;
import com.renvodor.view.eventbus.LoginOutEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.SetPasswordActivityContract;
import com.renvodor.view.mvp.presenter.SetPasswordActivityPresenter;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.renvodor.view.utils.constant.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetPasswordActivity extends BaseActivity implements SetPasswordActivityContract.View {
    /**
     * "FORM_RLPB" selects the reset flow and "default" selects registration; any other value
     * leaves the next button with no click handler.
     */
    private String FORM_TYPE;
    @BindView(R.id.set_password_edt)
    EditText mPasswordEdt;
    @BindView(R.id.set_password_next)
    TextView mNextBtn;
    @BindView(R.id.set_password_edt_delete)
    ImageView mCleanEdtBtn;

    private SetPasswordActivityContract.Presenter mPresenter;

    /**
     * Every entry of bundle is copied into the intent, so the caller should put REG_FORM there to
     * pick the flow.
     */
    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context,SetPasswordActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initExtraData(Intent intent) {
            // startActivity always attaches a bundle through putExtras, so getExtras has one to
            // read; a missing REG_FORM key yields "default", the registration flow.
            FORM_TYPE = intent.getExtras().getString("REG_FORM","default");
    }

    @Override
    protected void initData() {
        // The presenter must exist before initViewListener and process, since both use mPresenter.
        mPresenter = new SetPasswordActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        // The clear button is visible only while the password field has focus.
        mPasswordEdt.setOnFocusChangeListener((v,hasFocus) ->{
            if (hasFocus)
                mCleanEdtBtn.setVisibility(View.VISIBLE);
            else
                mCleanEdtBtn.setVisibility(View.GONE);
        });

        /** 修改密码流程下一步操作 */
        if(FORM_TYPE.equals("FORM_RLPB")){//重置密码
            // Reset flow: the password, a fixed "0", the stored SMS code and the login name go to
            // modifyPassword; onRequestComplete hides the animation afterwards.
            mNextBtn.setOnClickListener(v->{
                Constant.mPassword = mPasswordEdt.getText().toString();
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                mPresenter.modifyPassword(Constant.mPassword,"0",Constant.mSMSCode,Constant.mLoginName);
            });
        }
        /** 注册流程下一步操作 */
        if(FORM_TYPE.equals("default")) {//注册新用户
            // Registration flow: the last three arguments of userRegister are all the pre_empty
            // string resource.
            mNextBtn.setOnClickListener(v -> {
                String empty = ResUtils.getString(R.string.pre_empty);
                Constant.mPassword = mPasswordEdt.getText().toString();
                LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
                mPresenter.userRegister(Constant.mLoginName,Constant.mPassword,Constant.mSMSCode,empty,empty,empty);
            });
        }
        /** 删除编辑框操作 */
        mCleanEdtBtn.setOnClickListener(v -> mPasswordEdt.setText(R.string.pre_empty));
    }

    /**
     * Priority 1 lets this subscriber receive a LoginOutEvent before lower-priority subscribers in
     * the same thread mode.
     */
    @Subscribe(priority = 1)
    public void onMessageEvent(LoginOutEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed screen; this pairs
        // with the registration in process.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void process() {
        mPresenter.process();
        EventBus.getDefault().register(this);
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    /** 修改密码完成 */
    @Override
    public void onModifyPasswordComplete() {
        // Clears the login state, opens LoginActivity with an empty bundle, then closes this
        // screen.
        AccountUtils.loginOut();//退出登录
        LoginActivity.startActivity(this,new Bundle());
        finish();
    }

    @Override
    public void onUserRegisterComplete() {
        // Shows a toast saying registration succeeded, then closes the screen.
        showMessage("注册成功");
        finish();
    }

    @Override
    public void onRequestComplete() {
        // Hides the animation that either click handler showed.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }
}
