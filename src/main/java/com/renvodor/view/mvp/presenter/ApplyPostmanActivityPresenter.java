/*
 * Forwards a courier registration request to the model created in initData and relays its result
 * and completion callbacks to the view. Messages go straight to a toast rather than through the
 * view.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.ApplyPostmanActivityContract;
import com.renvodor.view.mvp.model.ApplyPostmanActivityModel;
import com.renvodor.view.utils.ResUtils;

public class ApplyPostmanActivityPresenter implements ApplyPostmanActivityContract.Presenter {

    private ApplyPostmanActivityContract.View mView;
    private ApplyPostmanActivityContract.Model mModel;

    public ApplyPostmanActivityPresenter(ApplyPostmanActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new ApplyPostmanActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void registerCourier() {
        // Needs initData to have run, since the model is only created there.
        mModel.registerCourier();
    }


    @Override
    public void userRegisterCourierComplete(String data) {
        mView.onUserRegisterCourierComplete(data);
    }

    @Override
    public void onRequestComplete() {
        mView.onRequestComplete();
    }
}
