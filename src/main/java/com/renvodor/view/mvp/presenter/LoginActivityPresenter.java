/*
 * Relays a login between view and model. toLogin hands the account and password to the model, and
 * the model's loginSucceed and requestComplete callbacks become onLoginSucceed and
 * onRequestComplete on the view. Messages pass straight to the view, and initData must run first
 * to create the model.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.LoginActivityContract;
import com.renvodor.view.mvp.model.LoginActivityModel;

public class LoginActivityPresenter implements LoginActivityContract.Presenter
{
    private LoginActivityContract.View mView;

    private LoginActivityContract.Model mModel;

    public LoginActivityPresenter(LoginActivityContract.View view)
    {
        mView = view;
    }

    @Override
    public void initData()
    {
        mModel = new LoginActivityModel(this);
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

    @Override
    public void toLogin(String account, String password)
    {
        mModel.toLogin(account,password);
    }

    @Override
    public void loginSucceed()
    {
        mView.onLoginSucceed();
    }

    @Override
    public void requestComplete()
    {
        mView.onRequestComplete();
    }
}
