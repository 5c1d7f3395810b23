/*
 * Backs the binding screen with two requests: one reads the account to learn its open id, and the
 * other undoes the binding through requestUnregisterWechat. Both use the stored token, run on an
 * IO thread and report on the main thread. Each result path calls onRequestComplete first and then
 * the matching presenter callback, so the presenter can clear its loading state before it reacts.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.UnregisterWechatParam;
import com.renvodor.view.mvp.contract.BindActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BindActivityModel implements BindActivityContract.Model {
    private BindActivityContract.Presenter mPresenter;

    public BindActivityModel(BindActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestBindState() {
        NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountInfo info) {
                        // onRequestComplete is called before the code is checked, so loading ends
                        // even when the server reports an error.
                        mPresenter.onRequestComplete();
                        if (info.getCode().equals("200")) {
                            // The fetched data is cached through UserInfoUtils, and only
                            // getOpenId() of it is passed on, exactly as returned.
                            UserInfoUtils.INSTANCE.save(info.getData());
                            mPresenter.requestBindStateComplete(info.getData().getOpenId());
                        } else {
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path also calls onRequestComplete first, keeping the same
                        // order as onNext.
                        mPresenter.onRequestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取账户信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestUnregisterWechat() {
        // Both fields are fixed to "0" on every unbind request; no user input feeds this call.
        UnregisterWechatParam param = new UnregisterWechatParam("0", "0");
        NetworkService.getAppAPIs().unregisterWechat(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo info) {
                        mPresenter.onRequestComplete();
                        if (info.getCode().equals("200")) {
                            // Success carries no data; the presenter only learns that the server
                            // returned "200".
                            mPresenter.unregisterWechatComplete();
                        } else {
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.onRequestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "解绑微信"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
