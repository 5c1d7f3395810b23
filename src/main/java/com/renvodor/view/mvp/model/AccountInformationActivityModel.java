/*
 * Fetches the signed-in account's details and hands them to the presenter given at construction.
 * requestAccountInfo runs the call with the stored token on an IO thread and delivers results on
 * the Android main thread, so presenter callbacks run on the UI thread.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.mvp.contract.AccountInformationActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountInformationActivityModel implements AccountInformationActivityContract.Model {
    private AccountInformationActivityContract.Presenter mPresenter;

    public AccountInformationActivityModel(AccountInformationActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestAccountInfo() {
        NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountInfo info) {
                        // The response code is compared as a string, so only an exact "200" counts
                        // as success; any other code reaches neither the cache nor the presenter.
                        if (info.getCode().equals("200")) {
                            final AccountInfo.DataBean data = info.getData();
                            // The account data is cached through UserInfoUtils before the
                            // presenter is notified with the same object.
                            UserInfoUtils.INSTANCE.save(data);
                            mPresenter.requestAccountInfoComplete(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures show the shared net_error_msg text,
                        // formatted with this request's action label.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取账户信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
