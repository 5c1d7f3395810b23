/*
 * Sends a request for an SMS code to the model created in initData and tells the view when the
 * code has been sent. When a request completes, the shared loading animation is cancelled instead
 * of calling the view.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.RegisterActivityContract;
import com.renvodor.view.mvp.model.RegisterActivityModel;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;

public class RegisterActivityPresenter implements RegisterActivityContract.Presenter{

    private RegisterActivityContract.View mView;
    private RegisterActivityContract.Model mModel;

    public RegisterActivityPresenter(RegisterActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new RegisterActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void sendSMSCode(String phoneNumber, String scene, boolean retry) {
        mModel.requestSendSMSCode(phoneNumber, scene, retry);
    }

    @Override
    public void sendSMSCodeComplete() {
        mView.onSendSMSCodeComplete();
    }

    @Override
    public void onRequestComplete() {
        // Cancels the loading animation directly through its shared instance; the view is not told
        // that the request ended.
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

}
