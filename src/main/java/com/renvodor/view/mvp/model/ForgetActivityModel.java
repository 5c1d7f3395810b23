/*
 * Handles the forgot-password flow by requesting an SMS code and resetting the password, and
 * neither request sends an account token. The model holds the concrete ForgetActivityPresent
 * rather than the contract's presenter interface, and reports through it on the main thread.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.ForgetPasswordParam;
import com.renvodor.view.bean.param.SendSMSParam;
import com.renvodor.view.mvp.contract.ForgetActivityContrcat;
import com.renvodor.view.mvp.presenter.ForgetActivityPresent;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ForgetActivityModel implements ForgetActivityContrcat.Model {

    private ForgetActivityPresent mPresent;

    public ForgetActivityModel(ForgetActivityPresent present) {
        mPresent = present;
    }

    @Override
    public void sendSMS(String phone,String type) {
        SendSMSParam param = new SendSMSParam(phone,type);
        NetworkService.getAppAPIs()
                .sendSMS(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        // A "200" reply does nothing here, and only another code shows the server
                        // message. Calling equals on the constant also copes with a null code.
                        if (!"200".equals(commonInfo.getCode())) {
                            mPresent.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The SMS request never calls requestComplete, unlike the reset request
                        // below.
                        mPresent.showMessage(ResUtils.getString(R.string.net_error_msg, "发送验证码"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestResetPassword(String phone, String password, String finalPassword) {

        // Both password values are sent as given, and no comparison between them is made here.
        ForgetPasswordParam param = new ForgetPasswordParam(phone, password, finalPassword);
        NetworkService.getAppAPIs()
                .forgetPassword(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(CommonInfo baseCommonInfo) {
                        // requestComplete runs first so both outcomes report completion before
                        // resetPasswordComplete or the message.
                        mPresent.requestComplete();
                        if (baseCommonInfo.getCode().equals("200")) {
                            mPresent.resetPasswordComplete();
                        } else {
                            mPresent.showMessage(baseCommonInfo.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresent.requestComplete();
                        mPresent.showMessage(ResUtils.getString(R.string.net_error_msg, "修改密码"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
