/*
 * Runs the forgotten-password screen: it asks the model to send SMS codes and reset passwords, and
 * passes the model's callbacks on to the view. initData creates the model, so it must run before
 * sendSMS or resetPassword.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.R;
import com.renvodor.view.mvp.contract.ForgetActivityContrcat;
import com.renvodor.view.mvp.model.ForgetActivityModel;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.RegexHelper;

public class ForgetActivityPresent implements ForgetActivityContrcat.Presenter {
    private ForgetActivityContrcat.View mView;
    private ForgetActivityContrcat.Model mModel;

    public ForgetActivityPresent(ForgetActivityContrcat.View mView) {
        this.mView = mView;
    }

    @Override
    public void initData() {
        mModel = new ForgetActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void sendSMS(String mobile, String type) {
        // Mobile and type go straight to the model, with no number check as in resetPassword.
        mModel.sendSMS(mobile, type);
    }

    @Override
    public void resetPassword(String mobile, String code, String password) {
        // A bad mobile number shows an error and still calls onRequestComplete, so the view leaves
        // its waiting state as it would after a real request; code and password are not checked
        // here.
        if (!RegexHelper.isMobileNumber(mobile)){
            mView.showMessage(ResUtils.getString(R.string.mobile_num_error));
            mView.onRequestComplete();
            return;
        }
        mModel.requestResetPassword(mobile,code,password);
    }

    @Override
    public void requestComplete() {
        mView.onRequestComplete();
    }

    @Override
    public void resetPasswordComplete() {
        mView.onPasswordComplete();
    }

    @Override
    public void showMessage(String msg) {
        mView.showMessage(msg);
    }
}
