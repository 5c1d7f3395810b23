/*
 * A settings screen with five switches that mirror account flags, each stored on the server as 1
 * or 0. process asks the account presenter for the account info. onRequestAccountInfoComplete then
 * sets the switches while their listeners are detached, so filling them sends nothing. Each later
 * toggle builds a parameter holding all five current switch states and sends it through the
 * unlock-state presenter. A success or an error both trigger a fresh account request, so the
 * switches end up showing what the server returns.
 */
package com.renvodor.view.func.sendSetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.param.UnLockStateParam;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.AccountInformationActivityContract;
import com.renvodor.view.mvp.contract.ChangeUnLockStateContract;
import com.renvodor.view.mvp.presenter.AccountInformationActivityPresenter;
import com.renvodor.view.mvp.presenter.ChangeUnLockStatePresenter;
import com.renvodor.view.utils.ResUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.jetbrains.annotations.NotNull;

public class SendSettingActivity extends BaseActivity implements AccountInformationActivityContract.View, ChangeUnLockStateContract.View {

    @BindView(R.id.send_setting_ignore_pass)    Switch mPass;
    @BindView(R.id.send_setting_ignore_sign_code)Switch mSignCode;
    @BindView(R.id.send_setting_notification)   Switch mNotification;
    @BindView(R.id.send_setting_mt)             Switch mMt;
    @BindView(R.id.send_setting_elm)            Switch mElm;
    @BindView(R.id.send_setting_title)          CommonTitleBar title;

    private AccountInformationActivityContract.Presenter mPresenter;
    private ChangeUnLockStateContract.Presenter          mChanegUnLockState;

    public static void startActivity(Activity context, Bundle bundle) {
        // The screen is launched without extras, and initExtraData reads none.
        context.startActivity(new Intent(context.getBaseContext(), SendSettingActivity.class));
    }

    @Override
    protected void initData() {
        // The presenters are created here so that process can use mPresenter to request the
        // account info.
        mPresenter = new AccountInformationActivityPresenter(this);
        mPresenter.initData();
        mChanegUnLockState = new ChangeUnLockStatePresenter(this);
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_send_setting;
    }

    @Override
    protected void initExtraData(Intent intent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The account presenter is cleaned after the activity is destroyed.
        mPresenter.clean();
    }

    @Override
    protected void initViewListener() {
        listenerChecked();
        title.getLeftImageButton().setOnClickListener(view -> {
            this.finish();
        });
    }

    private void listenerChecked(){
        // Each listener sends the full set of five flags, with the toggled one set from the new
        // checked value.
        mPass.setOnCheckedChangeListener((compoundButton, checked) -> {
            UnLockStateParam defParam = getDefParam(checked);
            defParam.setUnlockPassword((checked?1:0));
            upData(defParam);
        });
        mSignCode.setOnCheckedChangeListener((compoundButton, checked) -> {
            UnLockStateParam defParam = getDefParam(checked);
            defParam.setUnlockCode((checked?1:0));
            upData(defParam);
        });
        mNotification.setOnCheckedChangeListener((compoundButton, checked) -> {
            UnLockStateParam defParam = getDefParam(checked);
            defParam.setUnlockNotification((checked?1:0));
            upData(defParam);
        });
        mMt.setOnCheckedChangeListener((compoundButton, checked) -> {
            UnLockStateParam defParam = getDefParam(checked);
            defParam.setAutoMeituanOrder((checked?1:0));
            upData(defParam);
        });
        mElm.setOnCheckedChangeListener((compoundButton, checked) -> {
            UnLockStateParam defParam = getDefParam(checked);
            defParam.setAutoElemeOrder((checked?1:0));
            upData(defParam);
        });
    }

    @NotNull
    private UnLockStateParam getDefParam(boolean checked) {
        UnLockStateParam param = new UnLockStateParam();
        param.setUnlockPassword(mPass.isChecked()?1:0);
        param.setUnlockCode(mSignCode.isChecked()?1:0);
        param.setUnlockNotification(mNotification.isChecked()?1:0);
        param.setAutoElemeOrder(mElm.isChecked()?1:0);
        param.setAutoMeituanOrder(mMt.isChecked()?1:0);

        return param;
    }

    /**
     * Detaching the listeners lets code call setChecked without triggering change requests.
     */
    private void cleanListenerChecked(){
        mPass.setOnCheckedChangeListener(null);
        mSignCode.setOnCheckedChangeListener(null);
        mNotification.setOnCheckedChangeListener(null);
        mMt.setOnCheckedChangeListener(null);
        mElm.setOnCheckedChangeListener(null);
    }

    private void upData(UnLockStateParam param) {
        mChanegUnLockState.change(param);
    }

    @Override
    protected void process() {
        mPresenter.requestAccountInfo();
    }

    @Override
    public void showMessage(String s) {
        ResUtils.showToast(s);
    }

    @Override
    public void onRequestAccountInfoComplete(AccountInfo.DataBean data) {
        // listeners are detached so restoring the switches sends no change request
        cleanListenerChecked();
        mPass.setChecked(data.getUnlockPassword() == 1);
        mSignCode.setChecked(data.getUnlockCode() == 1);
        mNotification.setChecked(data.getUnlockNotification() == 1);
        mMt.setChecked(data.getAutoMeituanOrder() == 1);
        mElm.setChecked(data.getAutoElemeOrder() == 1);
        // The listeners are reattached only after all five switches hold the server values.
        listenerChecked();
    }

    @Override
    public void changeSuccess() {
        // The account info is fetched again so the switches reflect the stored state.
        mPresenter.requestAccountInfo();
    }

    @Override
    public void changeError() {
        // After a failed change the fetch is the same, so a toggled switch returns to its stored
        // value.
        mPresenter.requestAccountInfo();
    }
}
