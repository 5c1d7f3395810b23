/*
 * Settings screen showing the app version, a log-out button, links to the about, gift-setting and
 * password pages, and two agreement pages opened in WebActivity. Tapping the version row shows a
 * loading animation and asks the presenter for the newest version. The presenter answers through
 * onGetNewestVersionComplete and requestComplete, and requestComplete hides the animation. Log-out
 * clears the saved agreement flag before calling AccountUtils.loginOut. The screen registers with
 * EventBus in process, unregisters in onDestroy and closes on a LoginOutEvent.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.GuanyuActivity_;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.AppVersionInfo;
import com.renvodor.view.eventbus.LoginOutEvent;
import com.renvodor.view.func.sendSetting.SendSettingActivity;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.SettingActivityContract;
import com.renvodor.view.mvp.presenter.SettingActivityPresenter;
import com.renvodor.view.mvp.view.dialog.VersionUpdateDialog;
import com.renvodor.view.shared.LogicSharedPreference;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.DeviceUtils;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements SettingActivityContract.View {
    @BindView(R.id.setting_title_bar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.login_out)
    TextView mLoginOutBtn;//退出登录
    @BindView(R.id.setting_about_us_block)
    RelativeLayout mAboutUsBlock;//关于我们
    @BindView(R.id.setting_passwd)
    RelativeLayout mPasswd;//密码修改
    @BindView(R.id.app_version_tv)
    TextView mVersionTv;//版本
    @BindView(R.id.setting_app_version_block)
    RelativeLayout mVersionBlock;
    @BindView(R.id.setting_send_setting)
    RelativeLayout mSendSetting;//赠送个性化
    private SettingActivityContract.Presenter mPresenter;

    public static void startActivity(Context context, Bundle bundle){
        Intent intent = new Intent(context,SettingActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initData() {
        mPresenter = new SettingActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        // The log-out button is hidden when nobody is logged in; a version name of "1.2.0" is
        // shown as "v 1.2.0".
        if(!AccountUtils.isLogin())
            mLoginOutBtn.setVisibility(View.GONE);
        mVersionTv.setText(String.format("v %s", DeviceUtils.getLocalVersionName(this)));
    }

    @Override
    protected void initViewListener() {
        mTitleBar.setListener((view, action, s) -> {
            // Only title-bar action 2 is handled, and it closes the screen; other actions are
            // ignored.
            switch (action){
                case 2:
                    finish();
                    break;
            }
        });

        mLoginOutBtn.setOnClickListener(v->{
            // Setting the agreement flag to false makes SplashActivity show its agreement dialog
            // again on the next launch.
            LogicSharedPreference preference = new LogicSharedPreference(getApplicationContext());
            preference.saveAgreementSure(false);
            AccountUtils.loginOut();
            finish();
        });
        /** 点击跳转到关于 */
        mAboutUsBlock.setOnClickListener(v->{
            startActivity(new Intent(this, GuanyuActivity_.class));
        });
        /** 点击跳转到赠送个性化 */
        mSendSetting.setOnClickListener(v->{
            SendSettingActivity.startActivity(this,new Bundle());
        });
        /** 点击跳转到密码重置页 */
        mPasswd.setOnClickListener(v->{
            PasswdSettingActivity.startActivity(this);
        });

        mVersionBlock.setOnClickListener(v->{
            // The animation stays until the presenter calls requestComplete.
            LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
            mPresenter.getNewestVersion();
        });
        findViewById(R.id.rl_user_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address goes under "URL" and the title under "MY_TITLE"; the next
                // handler uses the same keys for the other agreement.
                Bundle bundle = new Bundle();
                bundle.putString("URL","https://cdn.vendor.example/agreement.html");
                bundle.putString("MY_TITLE","用户使用协议");
                WebActivity.startActivity(SettingActivity.this,bundle);
            }
        });
        findViewById(R.id.rl_user_server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("MY_TITLE","用户服务协议及隐私权政策");
                bundle.putString("URL","https://cdn.vendor.example/privacy-protection.html");
                WebActivity.startActivity(SettingActivity.this,bundle);
            }
        });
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
        // Unregistering here pairs with the registration in process.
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

    @Override
    public void onGetNewestVersionComplete(AppVersionInfo.DataBean data) {
        // The update dialog appears only when isOpen is nonzero and the server code, parsed with
        // Integer.valueOf, is above the local version code. A code of "12" against local 11 shows
        // the dialog; "11" against 11 shows the up-to-date toast, as does any isOpen of 0. A code
        // that is not a number throws NumberFormatException.
        if(data.getIsOpen() != 0 && Integer.valueOf(data.getCode()) > DeviceUtils.getLocalVersion(this)){
            VersionUpdateDialog versionUpdateDialog= new VersionUpdateDialog(this,data);
            // setCancelableF is called only when isForce is exactly 1, before the dialog is shown.
            if(data.getIsForce() == 1) versionUpdateDialog.setCancelableF();
            versionUpdateDialog.show();
        }else{
            showMessage("恭喜,已经是最新版本了");
        }
    }

    @Override
    public void requestComplete() {
        // Hides the animation shown when the version row was tapped.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }
}
