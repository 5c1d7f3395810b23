/*
 * Asks the model for the account's binding state and for unbinding, and passes results and
 * completion to the view. The model is built in the constructor, so nothing has to run before the
 * request methods.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.BindActivityContract;
import com.renvodor.view.mvp.model.BindActivityModel;

public class BindActivityPresenter implements BindActivityContract.Presenter {

    private BindActivityContract.View mView;
    private BindActivityContract.Model mModel;

    public BindActivityPresenter(BindActivityContract.View view) {
        mView = view;
        mModel = new BindActivityModel(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void requestBindState() {
        mModel.requestBindState();
    }

    @Override
    public void requestBindStateComplete(String state) {
        // Any non-empty state counts as bound: null or "" gives false, while "abc" gives true.
        boolean isBound = state != null && state.length() > 0;
        mView.onRequestBindStateComplete(isBound);
    }

    @Override
    public void onRequestComplete() {
        mView.onRequestComplete();
    }

    @Override
    public void unregisterWechat() {
        mModel.requestUnregisterWechat();
    }

    @Override
    public void unregisterWechatComplete() {
        mView.onUnregisterWechatComplete();
    }


}
