/*
 * Forwards registration and password-change requests from the screen to its model, and relays the
 * model's outcomes to the view. initData creates the model and must run before userRegister or
 * modifyPassword. The model signals back through showMessage, the two completion methods and
 * onRequestComplete, and each of these passes the call to the view unchanged.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.SetPasswordActivityContract;
import com.renvodor.view.mvp.model.SetPasswordActivityModel;

public class SetPasswordActivityPresenter implements SetPasswordActivityContract.Presenter {

    private SetPasswordActivityContract.View mView;
    private SetPasswordActivityContract.Model mModel;

    public SetPasswordActivityPresenter(SetPasswordActivityContract.View view) {
        mView = view;
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new SetPasswordActivityModel(this);
    }

    @Override
    public void userRegister(String verifyCode, String phone, String password, String confirmPassword, String invitationCode, String nickName) {
        // Arguments reach the model in the order they arrive: verifyCode first and nickName last.
        // This differs from modifyPassword, whose arguments start with phone.
        mModel.requestUserRegister(verifyCode, phone, password, confirmPassword, invitationCode, nickName);
    }

    @Override
    public void modifyPassword(String phone, String verifyCode, String password, String confirmPassword) {
        mModel.requestModifyPassword(phone, verifyCode, password, confirmPassword);
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void modifyPasswordComplete() {
        mView.onModifyPasswordComplete();
    }

    @Override
    public void userRegisterComplete() {
        mView.onUserRegisterComplete();
    }

    @Override
    public void onRequestComplete() {
        mView.onRequestComplete();
    }
}
