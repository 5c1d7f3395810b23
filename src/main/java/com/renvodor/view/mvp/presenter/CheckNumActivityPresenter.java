/*
 * Handles sending and checking SMS codes: the view's calls go to the model created in initData,
 * and the model reports back through the completion and message methods, which forward to the
 * view. Sending and validating have separate completion callbacks, plus a shared
 * onRequestComplete.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.CheckNumActivityContract;
import com.renvodor.view.mvp.model.CheckNumActivityModel;
import com.renvodor.view.utils.Tools.TextUtils;

public class CheckNumActivityPresenter implements CheckNumActivityContract.Presenter {

    private CheckNumActivityContract.View mView;
    private CheckNumActivityContract.Model mModel;

    public CheckNumActivityPresenter(CheckNumActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new CheckNumActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void validationSMSCode(String phoneNum, String smsCodeType, String smsCode) {
        // Only the entered code is passed through TextUtils.removeBlank; the phone number and code
        // type go to the model unchanged.
        smsCode = TextUtils.removeBlank(smsCode);
        mModel.requestValidationSMSCode(phoneNum, smsCodeType, smsCode);
    }

    @Override
    public void validationSMSCodeComplete() {
        mView.onValidationSMSCodeComplete();
    }

    @Override
    public void sendSMSCode(String phoneNum, String smsCodeType, boolean isSoundVerification) {
        // The sound-verification flag goes to the model unchanged.
        mModel.requestSendSMSCode(phoneNum, smsCodeType, isSoundVerification);
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void onRequestComplete() {
        mView.onRequestComplete();
    }

    @Override
    public void sendSMSCodeComplete() {
        mView.onSendSMSCodeComplete();
    }
}
