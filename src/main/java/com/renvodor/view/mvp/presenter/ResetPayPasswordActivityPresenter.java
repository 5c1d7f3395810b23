/*
 * Passes pay-password set and change requests from the screen to its model, and forwards each
 * completion back to the view. The model is created in initData, which must run before either
 * request. The presenter also keeps an input counter that the view can step and read.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.ResetPayPasswordActivityContract;
import com.renvodor.view.mvp.model.ResetPayPasswordActivityModel;

public class ResetPayPasswordActivityPresenter implements ResetPayPasswordActivityContract.Presenter {

    private ResetPayPasswordActivityContract.View mView;
    private ResetPayPasswordActivityContract.Model mModel;
    /**
     * Counter shared by inputCountIncrease and getInputCount. It starts at zero, and the only code
     * here that changes it is the increment.
     */
    private int mInputCount = 0;

    public ResetPayPasswordActivityPresenter(ResetPayPasswordActivityContract.View view) {
        mView = view;
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new ResetPayPasswordActivityModel(this);
    }

    @Override
    public void setPayPassword(String payPassword) {
        mModel.requestSetPayPassword(payPassword);
    }

    @Override
    public void modifyPayPassword(String verifyCode, String oldPassword, String password, String confirmPassword) {
        mModel.requestModifyPayPassword(verifyCode, oldPassword, password, confirmPassword);
    }

    @Override
    public void requestComplete() {
        mView.onRequestComplete();
    }

    @Override
    public int inputCountIncrease() {
        // Post-increment returns the old value: the first call returns 0 and leaves the count at
        // 1, so a following getInputCount reads 1.
        return mInputCount++;
    }

    @Override
    public int getInputCount() {
        return mInputCount;
    }

    @Override
    public void setPayPasswordComplete() {
        mView.onPayPasswordComplete();
    }

    @Override
    public void modifyPayPasswordComplete() {
        mView.onModifyPayPasswordComplete();
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }
}
