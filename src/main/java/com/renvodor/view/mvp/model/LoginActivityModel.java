/*
 * Logs the account in with the typed name and password. On a 200 response it saves the returned
 * session and profile fields, binds the user id to the push service and records the account name.
 * The presenter hears loginSucceed only on success, and showMessage for a server or network
 * failure. requestComplete is called after every response or error. All results arrive on the main
 * thread.
 */
package com.renvodor.view.mvp.model;

import android.util.Log;

import cn.zensalix.thread.LogUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPStaticUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.LoginInfo;
import com.renvodor.view.bean.param.LoginParam;
import com.renvodor.view.database.SharedPreferencesHelper;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.LoginActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginActivityModel implements LoginActivityContract.Model {

    private LoginActivityContract.Presenter mPresenter;

    public LoginActivityModel(LoginActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void toLogin(final String accountName, String passWord) {
        LoginParam loginParam = new LoginParam(accountName, passWord);
        NetworkService.getAppAPIs()
                .login(loginParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginInfo loginInfo) {
                        // On success, the token, phone, id, avatar, nickname, balance, voucher and
                        // validation flag are written under SP_ keys before loginSucceed runs.
                        // Anything the presenter starts from that call can therefore already read
                        // them.
                        if (loginInfo.getCode().equals("200")) {
                            SharedPreferencesHelper.put(BaseApplication.getInstance(), "SP_TOKEN", loginInfo.getData().getToken());
                            SharedPreferencesHelper.put(BaseApplication.getInstance(), "SP_TEL", loginInfo.getData().getPhoneNum());
                            // Concatenating with an empty string turns the id into the String that
                            // bindAccount takes.
                            String userID = "" + loginInfo.getData().getId();
                            Log.w("LoginActivityModel", "阿里推送：bindAccount(" + userID + ")");
                            LogUtils.w("LoginActivityModel", "阿里推送：bindAccount(" + userID + ")");
                            // Binding runs asynchronously and its callbacks only write logs, so
                            // login carries on whether binding succeeds or fails.
                            PushServiceFactory.getCloudPushService().bindAccount(userID, new CommonCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    Log.w("LoginActivityModel", "阿里推送：bindAccount()-onSuccess(" + response + ")");
                                    LogUtils.w("LoginActivityModel", "阿里推送：bindAccount()-onSuccess(" + response + ")");
                                }

                                @Override
                                public void onFailed(String errorCode, String errorMessage) {
                                    Log.w("LoginActivityModel", "阿里推送：bindAccount()-onSuccess(" + errorCode + "," + errorMessage + ")");
                                    LogUtils.w("LoginActivityModel", "阿里推送：bindAccount()-onSuccess(" + errorCode + "," + errorMessage + ")");
                                }
                            });
                            SharedPreferencesHelper.put(BaseApplication.getInstance(), "SP_ID", loginInfo.getData().getId());
                            SharedPreferencesHelper.put(BaseApplication.getInstance(), "SP_AVATAR", loginInfo.getData().getDisplayPhoto());
                            SharedPreferencesHelper.put(BaseApplication.getInstance(), "SP_NICK_NAME", loginInfo.getData().getNickname());
                            SharedPreferencesHelper.put(BaseApplication.getInstance(), "SP_BALANCE", loginInfo.getData().getBalance());
                            SharedPreferencesHelper.put(BaseApplication.getInstance(), "SP_VOUCHER", loginInfo.getData().getVoucher());
                            SharedPreferencesHelper.put(BaseApplication.getInstance(), "SP_VALIDATE", loginInfo.getData().getIsValidate());
                            mPresenter.loginSucceed();
                            // The account name is stored under "loginCache" through a separate
                            // preferences utility, and only after loginSucceed has run.
                            SPStaticUtils.put("loginCache", accountName);
                        }

                        // Any code other than "200" shows the server message. requestComplete
                        // below runs in both cases, so the presenter can end its waiting state
                        // either way.
                        if (!loginInfo.getCode().equals("200")) {
                            mPresenter.showMessage(loginInfo.getMessage());
                        }
                        mPresenter.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors show the shared error string labelled for login, then
                        // call requestComplete just as a response does.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "登录"));
                        mPresenter.requestComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
