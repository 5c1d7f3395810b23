/*
 * Backs the withdrawal screen. After initData creates the model, process requests the user info,
 * and its result gives the view the balance, whether a trading password exists and the openId.
 * toWithdrawal passes openId, amount and password to the model, which reports success or error
 * through the callbacks below. Each callback reaches the view only while it is still reachable.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.mvp.contract.WithdrawActivityContract;
import com.renvodor.view.mvp.model.WithdrawActivityModel;

import java.lang.ref.WeakReference;

public class WithdrawActivityPresenter implements WithdrawActivityContract.Presenter {

    private WeakReference<WithdrawActivityContract.View> mView;
    private WithdrawActivityContract.Model mModel;

    public WithdrawActivityPresenter(WithdrawActivityContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void process() {
        mModel.requestUserInfo();
    }

    @Override
    public void initData() {
        mModel = new WithdrawActivityModel(this);
    }

    @Override
    public void showMessage(String msg) {
        if(mView.get()==null) return;
        mView.get().showMessage(msg);
    }

    @Override
    public void requestComplete() {
        if(mView.get()==null) return;
        mView.get().onRequestComplete();
    }

    @Override
    public void requestUserInfoComplete(AccountInfo.DataBean userInfo) {
        if(mView.get()==null) return;
        // userInfo must be non-null. The view receives three fields rather than the whole bean.
        mView.get().onRequestUserInfoComplete(userInfo.getBalance(),userInfo.isHasTradersPassword(),userInfo.getOpenId());
    }

    @Override
    public void toWithdrawal(String openId, String amount, String tradersPassword) {
        // The three values go to the model unchanged.
        mModel.requestWithdrawal(openId,amount,tradersPassword);
    }

    @Override
    public void withdrawalSucceed() {
        if(mView.get()==null) return;
        mView.get().onWithdrawalSucceed();
    }

    @Override
    public void withdrawalErr() {
        if(mView.get()==null) return;
        mView.get().onWithdrawalErr();
    }
}
