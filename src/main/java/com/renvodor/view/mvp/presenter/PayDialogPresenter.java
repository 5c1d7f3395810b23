/*
 * Loads the user's account for the payment dialog: initData creates the model and process requests
 * the account. Only non-null results reach the view.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.mvp.contract.PayDialogContract;
import com.renvodor.view.mvp.model.PayDialogModel;

public class PayDialogPresenter implements PayDialogContract.Presenter{

    private PayDialogContract.View mView;
    private PayDialogContract.Model mModel;

    public PayDialogPresenter(PayDialogContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new PayDialogModel(this);
    }

    @Override
    public void process() {
        mModel.requestUserInfo();
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void requestUserInfoComplete(AccountInfo.DataBean data) {
        // A null account is dropped, and the view gets no callback.
        if (data != null) {
            mView.onGetUserInfoComplete(data);
        }
    }

}
