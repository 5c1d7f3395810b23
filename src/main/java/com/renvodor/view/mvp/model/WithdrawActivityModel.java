/*
 * Fetches account info and submits withdrawals for the withdraw screen. Both requests run on IO,
 * are observed on the main thread and call requestComplete before anything else on success and on
 * error. They then branch on response code "200". Account data is cached via UserInfoUtils before
 * requestUserInfoComplete receives it.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.WithdrawalParam;
import com.renvodor.view.mvp.contract.WithdrawActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithdrawActivityModel implements WithdrawActivityContract.Model {
    private WithdrawActivityContract.Presenter mPresenter;

    public WithdrawActivityModel(WithdrawActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void requestUserInfo() {
        NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AccountInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountInfo accountInfo) {
                        mPresenter.requestComplete();
                        if (accountInfo.getCode().equals("200")) {
                            UserInfoUtils.INSTANCE.save(accountInfo.getData());
                            mPresenter.requestUserInfoComplete(accountInfo.getData());
                        } else {
                            // On a non-"200" code, only the server message is shown, and
                            // requestUserInfoComplete is not called.
                            mPresenter.showMessage(accountInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取用户信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestWithdrawal(String openId, String money, String tradersPassword) {
        // openId, money and tradersPassword go into WithdrawalParam as given; the second
        // withdrawal argument is fixed at 0.
        WithdrawalParam withdrawalParam = new WithdrawalParam(openId, money, tradersPassword);
        NetworkService.getAppAPIs().withdrawal(AccountUtils.getToken(), 0, withdrawalParam)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        mPresenter.requestComplete();
                        if (commonInfo.getCode().equals("200")) {
                            mPresenter.withdrawalSucceed();
                        } else {
                            // A server rejection shows the server message first and then calls
                            // withdrawalErr.
                            mPresenter.showMessage(commonInfo.getMessage());
                            mPresenter.withdrawalErr();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        // A network failure follows the same order as a server rejection: a
                        // message, then withdrawalErr.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "提现失败"));
                        mPresenter.withdrawalErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
