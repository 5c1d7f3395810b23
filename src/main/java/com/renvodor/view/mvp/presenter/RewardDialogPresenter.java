/*
 * Binds a reward dialog's view to a model built in initData. process and showMessage are empty, so
 * no message reaches the view through this presenter.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.RewardDialogContract;
import com.renvodor.view.mvp.model.RewardDialogModel;

public class RewardDialogPresenter implements RewardDialogContract.Presenter{

    private RewardDialogContract.View mView;
    private RewardDialogContract.Model mModel;

    public RewardDialogPresenter(RewardDialogContract.View view){
        mView = view;
    }

    @Override
    public void initData() {
        // Passing this presenter lets the model call back into it.
        mModel = new RewardDialogModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {

    }
}
