/*
 * Drives the SMS code flow: requestSendSMSCode asks the server to text a code to a phone number,
 * and requestValidationSMSCode checks a code the user entered. Neither call sends the account
 * token. The send path calls onRequestComplete on every outcome, while the check path only reports
 * success or shows a message.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.SendSMSParam;
import com.renvodor.view.bean.param.ValidationSMSParam;
import com.renvodor.view.mvp.contract.CheckNumActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CheckNumActivityModel implements CheckNumActivityContract.Model {
    private CheckNumActivityContract.Presenter mPresenter;

    public CheckNumActivityModel(CheckNumActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestValidationSMSCode(String tel, String captcha, String type) {
        ValidationSMSParam param = new ValidationSMSParam(tel, captcha, type);
        // tel, captcha and type go out together in one parameter object, with type passed through
        // unchanged.
        NetworkService.getAppAPIs().validationSMS(param)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Observer<CommonInfo>() {
                          @Override
                          public void onSubscribe(Disposable d) {

                          }

                          @Override
                          public void onNext(CommonInfo info) {
                              // Validation passes only when the code is "200" and the data equals
                              // the string "true". For example, code "200" with data "false" is
                              // treated as a wrong code.
                              if (info.getCode().equals("200") && info.getData().equals("true")) {
                                  mPresenter.validationSMSCodeComplete();
                              } else {
                                  // Every non-passing response shows the same fixed message
                                  // instead of the server's text.
                                  mPresenter.showMessage("验证码错误");
                              }
                          }

                          @Override
                          public void onError(Throwable e) {
                              // A network failure gives the generic error text rather than the
                              // wrong-code message.
                              mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "校验验证码"));
                          }

                          @Override
                          public void onComplete() {

                          }
                      });
    }

    @Override
    public void requestSendSMSCode(String tel, String type, boolean enableBtn) {
        // enableBtn is received here but nothing in this method reads it.
        SendSMSParam param = new SendSMSParam(tel, type);
        NetworkService.getAppAPIs().sendSMS(param)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Observer<CommonInfo>() {
                          @Override
                          public void onSubscribe(Disposable d) {

                          }

                          @Override
                          public void onNext(CommonInfo info) {
                              // onRequestComplete comes first on both result paths of sending; the
                              // validation method has no such call.
                              mPresenter.onRequestComplete();
                              if (info.getCode().equals("200")) {
                                  // sendSMSCodeComplete runs before the confirmation text is
                                  // shown; a non-"200" code skips both and shows the server
                                  // message.
                                  mPresenter.sendSMSCodeComplete();
                                  mPresenter.showMessage(ResUtils.getString(R.string.send_complete));
                              } else {
                                  mPresenter.showMessage(info.getMessage());
                              }
                          }

                          @Override
                          public void onError(Throwable e) {
                              mPresenter.onRequestComplete();
                              mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "发送验证码"));
                          }

                          @Override
                          public void onComplete() {

                          }
                      });
    }
}
