/*
 * Launch screen that lets the user in only after the agreement has been accepted and all requested
 * runtime permissions are granted. It then opens HomeActivity after a short countdown, or
 * AppIntroduceActivity on a first launch. initData builds the countdown task only if the agreement
 * flag is saved, otherwise it shows agreement dialog type 1. process requests the permissions, and
 * the timer starts once both the task exists and the permissions are granted, whichever of the two
 * comes last. Agreement links open WebActivity for a result, and returning reopens the dialog.
 * Denied permissions show a label that leads to the system app settings.
 */
package com.renvodor.view.mvp.view.activity;

import android.Manifest.permission;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.modules.AgreementDialog;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.SplashActivityContract;
import com.renvodor.view.mvp.presenter.SplashActivityPresenter;
import com.renvodor.view.shared.LogicSharedPreference;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements SplashActivityContract.View {
    @BindView(R.id.splash_no_permission)
    TextView mNoPermission;
    /**
     * Countdown set to 4 in initData. The timer runs the task at once and then every 1000 ms,
     * giving 3, then 2, then 1, so HomeActivity opens about two seconds after the timer starts.
     */
    private int mRestSecond;
    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * A single dialog is created on first use and reused for both types.
     */
    private AgreementDialog agreementDialog;
    /**
     * Becomes true only when permissions are granted on a launch that is not the first;
     * confirmAgreement reads it to decide whether to start the timer.
     */
    private boolean mGranted;
    private SplashActivityContract.Presenter mPresenter;

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initExtraData(Intent intent) {
    }

    @Override
    protected void initData() {
        mPresenter = new SplashActivityPresenter(this);
        mPresenter.initData();
        // Reset before the task can exist, since the task reads this counter.
        mRestSecond = 4;
        LogicSharedPreference preference = new LogicSharedPreference(getApplicationContext());
        // If the agreement was not accepted, the timer task is not built here; confirming the type
        // 1 dialog builds and starts it.
        if (preference.getAgreementSure()){
            //初始化定时器
            doInitData();
        }else{
            showAgreementDialog(1);
        }

    }
    private void doInitData(){
        // Runs on the Timer's background thread, so finish is posted to the UI thread; the task
        // cancels itself after opening HomeActivity, so later runs stop.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mRestSecond--;
                if(mRestSecond == 1){
                    HomeActivity.startActivity(SplashActivity.this,new Bundle());
                    runOnUiThread(()->{
                        finish();
                    });
                    mTimerTask.cancel();
                }
            }
        };
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initViewListener() {
        // Opens the app's system settings and closes this screen, so the app must be launched
        // again after granting permissions.
        mNoPermission.setOnClickListener(v->{
            toAppDetailSettingIntent();
            finish();
        });

    }

    @Override
    protected void process() {
        mPresenter.process();
        requestPermission();
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    private void requestPermission(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when all eight permissions are granted, and false
        // if any is denied.
        rxPermissions.request(permission.ACCESS_FINE_LOCATION,permission.ACCESS_COARSE_LOCATION,permission.WRITE_EXTERNAL_STORAGE,permission.READ_EXTERNAL_STORAGE,permission.READ_PHONE_STATE,permission.READ_CONTACTS,permission.CAMERA,permission.CALL_PHONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // On a first launch the countdown is skipped: an accepted agreement
                            // leads to the intro page, otherwise type 2 is set on the same dialog
                            // instance.
                            if(AccountUtils.isFirstLaunch()){
                                LogicSharedPreference preference = new LogicSharedPreference(getApplicationContext());
                                if(preference.getAgreementSure()){
                                    AppIntroduceActivity.startActivity(SplashActivity.this,new Bundle());
                                    finish();
                                }else{
                                    showAgreementDialog(2);
                                }
                            }else{
                                // The task is still null here if the agreement was not accepted
                                // during initData: then confirming the type 1 dialog starts it.
                                mGranted = true;
                                if(mTimerTask != null) {
                                    mTimer = new Timer();
                                    mTimer.schedule(mTimerTask,0,1000);
                                }
                                mNoPermission.setVisibility(View.GONE);
                            }

                        } else {
                            // Denied: no timer starts and the label stays visible until tapped.
                            mNoPermission.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        // mTimer is null when the countdown never started; cancelling stops any further task runs
        // after the screen is destroyed.
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }

    /**
     * 返回应用设置
     */
    public void toAppDetailSettingIntent() {
        // Targets this package's details page through a "package" URI; onActivityResult does
        // nothing for request code 0.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 0);
    }

    private void showAgreementDialog(int type) {
        if (agreementDialog == null) {
            // The callback's type parameters shadow the type argument of showAgreementDialog.
            agreementDialog = new AgreementDialog(this, new AgreementDialog.Callback() {
                @Override
                public void showAgreement(int type, int requestType) {
                    Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                    Bundle bundle = new Bundle();
                    // Type 1 opens the usage agreement and any other type opens the privacy page.
                    // A requestType of 1 becomes MY_TYPE 1 and request code 101; anything else
                    // becomes MY_TYPE 2 and request code 102. onActivityResult uses that code to
                    // reopen the matching dialog type.
                    if (type == 1) {
                        bundle.putString("MY_TITLE", "用户使用协议");
                        bundle.putString("URL", "https://cdn.vendor.example/agreement.html");
                    } else {
                        bundle.putString("URL", "https://cdn.vendor.example/privacy-protection.html");
                        bundle.putString("MY_TITLE", "用户服务协议及隐私权政策");
                    }
                    if (requestType == 1) bundle.putInt("MY_TYPE", 1);
                    else bundle.putInt("MY_TYPE", 2);
                    intent.putExtras(bundle);
                    if (requestType == 1)
                        startActivityForResult(intent, 101);
                    else
                        startActivityForResult(intent, 102);
                }

                @Override
                public void confirmAgreement(int type) {
                    LogicSharedPreference preference = new LogicSharedPreference(getApplicationContext());
                    // Saving true lets later launches skip the dialog both in initData and on the
                    // first-launch path.
                    preference.saveAgreementSure(true);
                    // Type 1 builds the timer task and starts it once the permissions are granted.
                    // Type 2 goes straight to the intro page.
                    if (type == 1) {
                        // The task is rebuilt here, so it exists even though initData skipped it.
                        doInitData();
                        if (mGranted) {
                            mTimer = new Timer();
                            mTimer.schedule(mTimerTask,0,1000);
                        }
                    }else{
                        AppIntroduceActivity.startActivity(SplashActivity.this,new Bundle());
                        finish();
                    }
                }

                @Override
                public void cancelAgreement(int type) {
                    LogicSharedPreference preference = new LogicSharedPreference(getApplicationContext());
                    // Declining stores false and closes the screen, so the next launch asks again.
                    preference.saveAgreementSure(false);
                    finish();
                }
            });
        }
        // The type is set even while the dialog is already visible; show is called only when it is
        // not.
        agreementDialog.setType(type);
        if (!agreementDialog.isShowing())
            agreementDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes come from showAgreement; any other request code is ignored.
        if (requestCode == 101) {
            showAgreementDialog(1);
        } else if (requestCode == 102) {
            showAgreementDialog(2);
        }
    }
}
