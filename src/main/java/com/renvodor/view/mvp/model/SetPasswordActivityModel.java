/*
 * Runs two account calls for the password screen: registering a new user and changing the login
 * password. Registration sends the mobile number, SMS code, two password strings, nickname and
 * invite code, with no token. The change sends the token with the old password, the new passwords
 * and an SMS code. Both run on io, report on the main thread and call onRequestComplete first in
 * every callback. Success needs code "200" plus a positive data value: isResult() for
 * registration, the string "true" for the change.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.RegistryInfo;
import com.renvodor.view.bean.param.ModifyPasswordParam;
import com.renvodor.view.bean.param.RegistryParam;
import com.renvodor.view.mvp.contract.SetPasswordActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SetPasswordActivityModel implements SetPasswordActivityContract.Model{
    private SetPasswordActivityContract.Presenter mPresenter;

    public SetPasswordActivityModel(SetPasswordActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestUserRegister(String smsMobile, String smsCode, String smsPassword, String smsConfirmPassword,String smsNickName, String smsInviteCode) {
        // No token is sent with this request, unlike the password change below.
        RegistryParam registryParam = new RegistryParam(smsMobile, smsCode, smsPassword, smsConfirmPassword, smsNickName, smsInviteCode);
        NetworkService.getAppAPIs().registry(registryParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegistryInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegistryInfo info) {
                        //注册接口
                        mPresenter.onRequestComplete();
                        // For example, code "200" with isResult() false still counts as a failure
                        // and shows the server message.
                        if(info.getCode().equals("200") && info.getData().isResult()){
                            mPresenter.userRegisterComplete();
                        }else{
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading ends on errors too, before the net_error_msg message is shown.
                        mPresenter.onRequestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "设置密码出错"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestModifyPassword(String smsOldPassword, String smsPassword, String smsConfirmPassword, String smsCode) {
        ModifyPasswordParam modifyPasswordParam = new ModifyPasswordParam(smsOldPassword, smsPassword, smsConfirmPassword, smsCode);
        // The stored token goes with this request, so it acts for the signed-in account.
        NetworkService.getAppAPIs().modifyPassword(AccountUtils.getToken(), modifyPasswordParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo info) {
                        //修改登录密码接口
                        mPresenter.onRequestComplete();
                        // The data must be the string "true"; code "200" with data "false" shows
                        // the server message instead.
                        if(info.getCode().equals("200") && info.getData().equals("true")){
                            mPresenter.modifyPasswordComplete();
                        }else {
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.onRequestComplete();
                        // The error text goes through ResUtils.showToast directly, not through the
                        // presenter's showMessage as in this class's other paths.
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "修改登录密码"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
