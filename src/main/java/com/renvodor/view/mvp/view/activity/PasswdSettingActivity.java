/*
 * Shows a settings page with one entry for the login password and one for the payment password,
 * and sends the user either to a registration-flow page or to a reset page, with a bundle telling
 * that page which form to show. initViewListener attaches the button handlers, while process
 * registers the page with EventBus so a LoginOutEvent closes it; onDestroy unregisters it again.
 */
package com.renvodor.view.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.eventbus.LoginOutEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.utils.Tools.UserInfoUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PasswdSettingActivity extends BaseActivity {

    @BindView(R.id.activity_pass_login)
    View            mLogin;
    @BindView(R.id.activity_pass_pay)
    View            mPay;
    @BindView(R.id.send_setting_title)
    CommonTitleBar  mTitle;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PasswdSettingActivity.class));
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {
        // Opens RegisterActivity in the "FORM_RLPB" mode for the login password.
        mLogin.setOnClickListener(v->{
            Bundle b = new Bundle();
            b.putString("REG_FORM", "FORM_RLPB");
            RegisterActivity.startActivity(PasswdSettingActivity.this, b);
        });

        mPay.setOnClickListener(v->{
            // a six-digit trade password means one is already set
            if(UserInfoUtils.INSTANCE.getString("tradersPassword").length()==6){
                Bundle b = new Bundle();
                b.putString("REG_FORM", "FORM_RPPB");
                RegisterActivity.startActivity(PasswdSettingActivity.this, b);
            }else{
                // With no six-digit password stored, ResetPayPasswordActivity opens instead, with
                // IS_UNSET true so it knows none exists yet; both branches send the same REG_FORM
                // value.
                Bundle b = new Bundle();
                b.putString("REG_FORM", "FORM_RPPB");
                b.putBoolean("IS_UNSET", true);
                ResetPayPasswordActivity.startActivity(PasswdSettingActivity.this, b);
            }
        });

        mTitle.getLeftImageButton().setOnClickListener(v->{
            finish();
        });
    }
    @Override
    protected void onDestroy() {
        // Unregisters before super so that no LoginOutEvent is delivered to a destroyed page; this
        // pairs with the register call in process.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void process() {
        EventBus.getDefault().register(this);

    }

    @Subscribe(priority = 1)
    public void onMessageEvent(LoginOutEvent event) {
        finish();
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_passwd_setting;
    }
}
