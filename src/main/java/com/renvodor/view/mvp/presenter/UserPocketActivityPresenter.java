/*
 * Backs the wallet screen. process requests the pocket info and requestEnableWithdrawal asks the
 * model about withdrawal, so initData must run first to create mModel. Every result, message and
 * completion signal from the model reaches the view only while the weak reference still holds it.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.model.UserPocketModel;
import com.renvodor.view.mvp.contract.UserPocketActivityContract;
import com.renvodor.view.mvp.model.UserPocketActivityModel;

import java.lang.ref.WeakReference;

public class UserPocketActivityPresenter implements UserPocketActivityContract.Presenter {

    private WeakReference<UserPocketActivityContract.View> mView;
    private UserPocketActivityContract.Model mModel;

    public UserPocketActivityPresenter(UserPocketActivityContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void process() {
        // This throws a NullPointerException if initData has not been called yet.
        mModel.requestGetPocketInfo();
    }

    @Override
    public void initData() {
        mModel = new UserPocketActivityModel(this);
    }

    @Override
    public void showMessage(String msg) {
        if(mView.get()==null) return;
        mView.get().showMessage(msg);
    }

    @Override
    public void requestGetPocketInfoComplete(UserPocketModel userPocketInfo) {
        if(mView.get()==null) return;
        mView.get().onGetPocketInfoComplete(userPocketInfo);
    }

    @Override
    public void requestComplete() {
        if(mView.get()==null) return;
        // Called separately from the result callbacks, so the view can end its loading state
        // whatever the outcome.
        mView.get().onRequestComplete();
    }


    @Override
    public void requestEnableWithdrawal() {
        mModel.requestEnableWithdrawal();
    }

    @Override
    public void requestEnableWithdrawalComplete(String message) {
        if(mView.get()==null) return;
        mView.get().onRequestEnableWithdrawalComplete(message);
    }

    @Override
    public void openAuthentication() {
        // Forwards straight to the view, which opens the authentication screen.
        if(mView.get()!=null) mView.get().openAuthentication();
    }
}
