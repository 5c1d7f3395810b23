/*
 * Holds the tip dialog's view and creates its model in initData; process and showMessage have
 * empty bodies, so the model is created here but never called from this presenter.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.DynamicTipDialogContract;
import com.renvodor.view.mvp.model.DynamicTipDialogModel;

public class DynamicTipDialogPresenter implements DynamicTipDialogContract.Presenter{

    private DynamicTipDialogContract.View mView;
    private DynamicTipDialogContract.Model mModel;

    public DynamicTipDialogPresenter(DynamicTipDialogContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void initData() {
        // The model is made here and not in the constructor, so initData must run before mModel is
        // used.
        mModel = new DynamicTipDialogModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String msg) {

    }
}
