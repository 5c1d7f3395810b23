/*
 * Sets or changes the trade password through two calls of the same shape: build a parameter, send
 * it with the stored token, run on io and handle the reply on the main thread. Setting sends only
 * the new password. Changing sends the old password, two new password strings and an SMS code.
 * Both return early on a non-"200" code, and both call requestComplete on every path: success,
 * server refusal or error.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.param.ModifyPayPasswordParam;
import com.renvodor.view.bean.param.SetPayPasswordParam;
import com.renvodor.view.mvp.contract.ResetPayPasswordActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResetPayPasswordActivityModel implements ResetPayPasswordActivityContract.Model{
    private ResetPayPasswordActivityContract.Presenter mPresenter;

    public ResetPayPasswordActivityModel(ResetPayPasswordActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestSetPayPassword(String smsPayPassword) {
        // Only the new password is sent; this call needs no old password and no SMS code.
        SetPayPasswordParam param = new SetPayPasswordParam(smsPayPassword);
        NetworkService.getAppAPIs().setPayPassword(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo info) {
                        //设置交易密码接口
                        if (!info.getCode().equals("200")) {
                            // On refusal the order is requestComplete, then the server message,
                            // then return, so the success steps below are skipped.
                            mPresenter.requestComplete();
                            mPresenter.showMessage(info.getMessage());
                            return;
                        }
                        // On success the message comes before requestComplete, the reverse of the
                        // refusal path, and setPayPasswordComplete runs last.
                        mPresenter.showMessage(ResUtils.getString(R.string.set_pay_password_succeed));
                        mPresenter.requestComplete();
                        mPresenter.setPayPasswordComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path ends loading before it shows the net_error_msg template
                        // with this call's label.
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "设置交易密码"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestModifyPayPassword(String smsOldPassword, String smsPassword, String smsPayPassword, String smsCode) {
        // The arguments keep their order into the parameter: the old password, the two new
        // password strings, then the SMS code.
        ModifyPayPasswordParam param = new ModifyPayPasswordParam(smsOldPassword, smsPassword, smsPayPassword, smsCode);
        NetworkService.getAppAPIs().modifyPayPassword(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo info) {
                        //修改交易密码接口
                        if (!info.getCode().equals("200")) {
                            // Same early-return refusal as in requestSetPayPassword.
                            mPresenter.requestComplete();
                            mPresenter.showMessage(info.getMessage());
                            return;
                        }
                        mPresenter.showMessage(ResUtils.getString(R.string.modify_pay_password_succeed));
                        mPresenter.requestComplete();
                        // modifyPayPasswordComplete runs last, after the message is shown and
                        // loading has ended.
                        mPresenter.modifyPayPasswordComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "修改交易密码"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
