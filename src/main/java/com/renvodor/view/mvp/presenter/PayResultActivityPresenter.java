/*
 * Keeps the view and, in initData, creates a model that gets this presenter for callbacks. process
 * and showMessage do nothing, so messages never reach the view.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.PayResultActivityContract;
import com.renvodor.view.mvp.model.PayResultActivityModel;

public class PayResultActivityPresenter implements PayResultActivityContract.Presenter{

    private PayResultActivityContract.View mView;
    private PayResultActivityContract.Model mModel;

    public PayResultActivityPresenter(PayResultActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new PayResultActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {

    }

}
