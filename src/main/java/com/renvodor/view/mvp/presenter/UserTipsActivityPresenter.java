/*
 * Minimal tips-screen presenter that keeps the view weakly and creates its model in initData;
 * process and showMessage do nothing.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.UserTipsActivityContract;
import com.renvodor.view.mvp.model.UserTipsActivityModel;

import java.lang.ref.WeakReference;

public class UserTipsActivityPresenter implements UserTipsActivityContract.Presenter {

    private WeakReference<UserTipsActivityContract.View> mView;
    private UserTipsActivityContract.Model mModel;

    public UserTipsActivityPresenter(UserTipsActivityContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new UserTipsActivityModel(this);
    }

    @Override
    public void showMessage(String msg) {

    }
}
