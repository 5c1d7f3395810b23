/*
 * Sends an SMS code only after checking whether the mobile number already has an account. The
 * existence check runs first, and flatMap turns its reply into the SMS request only when the
 * answer fits the flow. For registration the number must not exist (data "false"); otherwise it
 * must exist (data "true"). The chain runs on io and reports on the main thread, and the presenter
 * gets onRequestComplete before any message on every path.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.CheckMobileExistParam;
import com.renvodor.view.bean.param.SendSMSParam;
import com.renvodor.view.mvp.contract.RegisterActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterActivityModel implements RegisterActivityContract.Model{
    private RegisterActivityContract.Presenter mPresenter;

    public RegisterActivityModel(RegisterActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestSendSMSCode(String smsMobile, String smsType, boolean isRegister) {
        // Only the mobile number is sent to the existence check; smsType is used later, in the SMS
        // request.
        CheckMobileExistParam checkMobileExistParam = new CheckMobileExistParam(smsMobile);
        NetworkService.getAppAPIs().checkMobileExist(checkMobileExistParam)
                // returning null makes flatMap fail with a NullPointerException, handled in onError
                .flatMap(info -> {
                        if(isRegister){
                            // For example, with isRegister true and data "true" the number already
                            // exists, so null is returned and onError later shows the isRegister
                            // message.
                            if(info.getCode().equals("200") && info.getData().equals("false")){
                                SendSMSParam param = new SendSMSParam(smsMobile, smsType);
                                return NetworkService.getAppAPIs().sendSMS(param);
                            }else{
                                return null;
                            }
                        }else{
                            // When not registering the rule is reversed: the number must already
                            // exist (data "true") before an SMS is sent.
                            if(info.getCode().equals("200") && info.getData().equals("true")){
                                SendSMSParam param = new SendSMSParam(smsMobile, smsType);
                                return NetworkService.getAppAPIs().sendSMS(param);
                            }else{
                                return null;
                            }
                        }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo info) {
                        //获取短信验证码
                        mPresenter.onRequestComplete();
                        // Code "200" from the SMS call counts as sent; the presenter is told and
                        // the send_complete message is shown.
                        if(info.getCode().equals("200")){
                            mPresenter.sendSMSCodeComplete();
                            mPresenter.showMessage(ResUtils.getString(R.string.send_complete));
                        }else{
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading ends first, both for a rejected number and for network errors.
                        mPresenter.onRequestComplete();

                        // A NullPointerException is read as the flatMap rejecting the number. The
                        // text depends on whether isRegister was set.
                        if(e instanceof NullPointerException){
                            mPresenter.showMessage(isRegister ? "手机号已注册" : "手机号未注册");
                        }else{
                            // Any other error shows the net_error_msg template with this request's
                            // label.
                            mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "注册失败"));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
