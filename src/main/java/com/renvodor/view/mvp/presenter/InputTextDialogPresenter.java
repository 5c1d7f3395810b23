/*
 * Presenter for a text input dialog. The constructor keeps the view and initData creates the
 * model, passing this presenter so the model can call back. process and showMessage have empty
 * bodies, so messages are dropped.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.InputTextContract;
import com.renvodor.view.mvp.model.InputTextDialogModel;

public class InputTextDialogPresenter implements InputTextContract.Presenter
{
    private InputTextContract.View mView;
    private InputTextContract.Model mModel;

    public InputTextDialogPresenter(InputTextContract.View view)
    {
        mView = view;
    }

    @Override
    public void initData()
    {
        mModel = new InputTextDialogModel(this);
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
