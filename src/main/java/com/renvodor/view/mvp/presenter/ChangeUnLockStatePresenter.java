/*
 * Sends an unlock-state change to the model, built in the constructor, and relays the model's
 * success or error callback to the view. No other state is kept, so each change call stands alone.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.param.UnLockStateParam;
import com.renvodor.view.mvp.contract.ChangeUnLockStateContract;
import com.renvodor.view.mvp.model.ChangeUnLockStateModel;

public class ChangeUnLockStatePresenter implements ChangeUnLockStateContract.Presenter {

    private ChangeUnLockStateContract.View mView;
    private ChangeUnLockStateContract.Model mModel;

    public ChangeUnLockStatePresenter(ChangeUnLockStateContract.View view) {
        mView = view;
        mModel = new ChangeUnLockStateModel(this);
    }



    @Override
    public void change(UnLockStateParam unLockStateParam) {
        // The parameter object goes to the model as given.
        mModel.change(unLockStateParam);
    }

    @Override
    public void changeSuccess() {
        mView.changeSuccess();
    }

    @Override
    public void changeError() {
        mView.changeError();
    }
}
