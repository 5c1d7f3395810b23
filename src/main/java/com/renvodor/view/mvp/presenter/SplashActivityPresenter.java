/*
 * Splash-screen presenter with no model. initData and process are empty, and showMessage shows the
 * text as a toast instead of passing it through the view.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.SplashActivityContract;
import com.renvodor.view.utils.ResUtils;

public class SplashActivityPresenter implements SplashActivityContract.Presenter {


    private SplashActivityContract.View mView;

    public SplashActivityPresenter(SplashActivityContract.View view) {
        mView = view;
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }
}
