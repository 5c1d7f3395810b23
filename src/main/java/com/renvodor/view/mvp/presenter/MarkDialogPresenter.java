/*
 * Presenter for a mark dialog. The constructor keeps the view and initData creates the model with
 * this presenter as its callback. process and showMessage have empty bodies.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.MarkDialogContract;
import com.renvodor.view.mvp.model.MarkDialogModel;

public class MarkDialogPresenter implements MarkDialogContract.Presenter
{
    private MarkDialogContract.Model mModel;
    private MarkDialogContract.View mView;

    public MarkDialogPresenter(MarkDialogContract.View view)
    {
        mView = view;
    }

    @Override
    public void initData()
    {
        mModel = new MarkDialogModel(this);
    }

    @Override
    public void process()
    {

    }

    @Override
    public void showMessage(String msg)
    {

    }
}
