/*
 * Relays a nickname change from the screen to its model, and relays the model's results back to
 * the screen. initData must run before modifyNickname, because the model is only created there.
 * The model answers through showMessage and modifyNicknameComplete.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.ResetNickNameActivityContract;
import com.renvodor.view.mvp.model.ResetNickNameActivityModel;

public class ResetNickNameActivityPresenter implements ResetNickNameActivityContract.Presenter {

    private ResetNickNameActivityContract.Model mModel;
    private ResetNickNameActivityContract.View mView;

    public ResetNickNameActivityPresenter(ResetNickNameActivityContract.View view) {
        mView = view;
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        // The model receives this presenter so that it can call back into it.
        mModel = new ResetNickNameActivityModel(this);
    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void modifyNickname(String nickname) {
        mModel.requestModifyNickname(nickname);
    }

    @Override
    public void modifyNicknameComplete() {
        mView.onModifyNicknameComplete();
    }
}
