/*
 * Presenter for a password input dialog. The constructor keeps the view, initData creates the
 * model with this presenter as its callback, and messages go straight to the view.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.InputPasswordDialogContract;
import com.renvodor.view.mvp.model.InputPasswordDialogModel;

public class InputPasswordDialogPresenter implements InputPasswordDialogContract.Presenter
{
    private InputPasswordDialogContract.Model mModel;
    private InputPasswordDialogContract.View mView;

    private int mInputCount = 0;

    public InputPasswordDialogPresenter(InputPasswordDialogContract.View view)
    {
        mView = view;
    }

    @Override
    public void initData()
    {
        // This must run before the model is used, since mModel is null until then.
        mModel = new InputPasswordDialogModel(this);
    }

    @Override
    public void process()
    {

    }

    @Override
    public void showMessage(String msg)
    {
        mView.showMessage(msg);
    }
}
