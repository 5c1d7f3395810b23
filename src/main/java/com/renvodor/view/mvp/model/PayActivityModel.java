/*
 * Backs the payment screen's presenter with four network calls: fetching the account, paying an
 * order with the pay password, and requesting a prepay through WeChat or through Alipay. Each call
 * builds a parameter object and sends it with the stored token through the shared API service. The
 * request runs on the io scheduler and its result is handled on the Android main thread. A reply
 * counts as success only when its code is the string "200", and order pay also needs data equal to
 * "true"; otherwise the server message goes to the presenter. The three payment calls call
 * requestComplete on both the reply and the error paths, while the account fetch does not.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.bean.param.OrderPayParam;
import com.renvodor.view.bean.param.PrePayParam;
import com.renvodor.view.mvp.contract.PayActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayActivityModel implements PayActivityContract.Model{

    /**
     * Presenter given at construction; every callback in this class reports back through it, on
     * the main thread.
     */
    private PayActivityContract.Presenter mPresenter;

    public PayActivityModel(PayActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestUserInfo() {
        // The token is read when this method runs, so the request carries whatever token is stored
        // at that moment.
        NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountInfo info) {
                        //获取用户信息
                        if(info.getCode().equals("200")){
                            // The account data is saved to UserInfoUtils before the presenter is
                            // told, so code reached from requestUserInfoComplete can already read
                            // the new data there.
                            UserInfoUtils.INSTANCE.save(info.getData());
                            mPresenter.requestUserInfoComplete(info.getData());
                        }else{
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the net_error_msg template filled with
                        // this request's label, and no requestComplete follows on this path.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取用户信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestPayOrder(String orderNo, String payPassword, double payAmount, int payMethod, String description) {
        // The arguments go into the parameter object unchanged, and payAmount stays a double.
        OrderPayParam param = new OrderPayParam(orderNo, payPassword, payAmount, payMethod, description);
        NetworkService.getAppAPIs().orderPay(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo info) {
                        //订单支付接口
                        if(info.getCode().equals("200") && info.getData().equals("true")){
                            // Success needs both code "200" and data equal to the string "true".
                            // For example, a reply with code "200" and data "false" falls to the
                            // else branch and shows the server message.
                            mPresenter.orderPaySucceed();
                        }else{
                            mPresenter.showMessage(info.getMessage());
                        }
                        // Called after either branch, so the presenter can end its waiting state
                        // whether the payment passed or was refused.
                        mPresenter.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "订单支付"));
                        // The error path also calls requestComplete, so the presenter's waiting
                        // state ends on failures as well.
                        mPresenter.requestComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void requestPrePayWechat(String orderNo, int payType, double payAmount) {
        // The first PrePayParam argument is 2 here and 1 in the Alipay call; it is the only
        // difference in how the two prepay parameters are built.
        PrePayParam param = new PrePayParam(2, orderNo, payType, payAmount);
        NetworkService.getAppAPIs().prePayWechat(AccountUtils.getToken(), param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<WechatPayInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WechatPayInfo info) {
                //微信调起支付
                if(info.getCode().equals("200")){
                    // Only the code is checked; the WeChat prepay data object is handed to the
                    // presenter as received.
                    mPresenter.prePayWechatSucceed(info.getData());
                }else {
                    mPresenter.showMessage(info.getMessage());
                }
                mPresenter.requestComplete();
            }

            @Override
            public void onError(Throwable e) {
                mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "微信支付"));
                mPresenter.requestComplete();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestPrePayAlipay(String orderNo, int payType, double payAmount) {
        // Same flow as the WeChat prepay, but with 1 as the first argument, a different endpoint
        // and a CommonInfo reply.
        PrePayParam param = new PrePayParam(1, orderNo, payType, payAmount);
        NetworkService.getAppAPIs().prePayAlipay(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo info) {
                        if(info.getCode().equals("200")){
                            // Here the reply's data value itself is what prePayAlipaySucceed
                            // receives.
                            mPresenter.prePayAlipaySucceed(info.getData());
                        }else {
                            mPresenter.showMessage(info.getMessage());
                        }
                        mPresenter.requestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "支付宝支付"));
                        mPresenter.requestComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
