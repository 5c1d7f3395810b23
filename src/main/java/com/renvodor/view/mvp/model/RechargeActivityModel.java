/*
 * Loads the recharge offers and starts payment orders for the recharge screen. requestRechargeList
 * sends the fixed area code with the user's token and passes either the list or the server's
 * message to the presenter. getRechargeOrderNo chains two requests: it first obtains an order
 * number, then feeds that number into a prepay request for the chosen channel. It delivers a
 * prepay bean for pay type 2 or an order string for pay type 1. All requests run on the I/O
 * scheduler and report back on the Android main thread.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.RechargeActivityInfo;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.bean.param.PrePayParam;
import com.renvodor.view.bean.param.RechangeParam;
import com.renvodor.view.bean.param.RechargeResultParam;
import com.renvodor.view.mvp.contract.RechargeActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.constant.Constant;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RechargeActivityModel implements RechargeActivityContract.Model {
    private RechargeActivityContract.Presenter mPresenter;

    public RechargeActivityModel(RechargeActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestRechargeList() {
        RechangeParam param = new RechangeParam();
        // The adcode is always the fixed constant, whatever the caller.
        param.setAdcode(Constant.ADCODE);
        NetworkService.getAppAPIs().getRechargeActivity(AccountUtils.getToken(),param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RechargeActivityInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RechargeActivityInfo baseInfo) {
                        // Only code "200" delivers the list; any other code shows the server's
                        // message.
                        if (baseInfo.getCode().equals("200")) {
                            mPresenter.requestRechargeListComplete(baseInfo.getData());
                        } else {
                            mPresenter.showMessage(baseInfo.getMessage());
                        }
                    }

                    // Unlike the order requests, a failure here shows the raw exception message.
                    @Override
                    public void onError(Throwable e) {
                        mPresenter.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    @Override
    public void getRechargeOrderNo(double amount, int id, int payType) {
        if (payType == 2) {
            // The pay type appears both in this order parameter and in the prepay parameter below,
            // so the two requests agree on the channel.
            RechargeResultParam param = new RechargeResultParam(amount, id, 2, 0);
            NetworkService.getAppAPIs().getRechargeResultOrderNo(AccountUtils.getToken(),param)
                    .flatMap(baseInfo -> {
                        PrePayParam prePayParam = new PrePayParam(2, baseInfo.getData(), 1, amount);
                        return NetworkService.getAppAPIs().prePayWechat(AccountUtils.getToken(),prePayParam);
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<WechatPayInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(WechatPayInfo baseInfo) {
                            // requestComplete comes before the code check, so the presenter hears
                            // of completion whether the prepay succeeded or the server refused it.
                            mPresenter.requestComplete();
                            if (baseInfo.getCode().equals("200")) {
                                mPresenter.getWechatInfoSucceed(baseInfo.getData());
                            } else {
                                mPresenter.showMessage(baseInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors also call requestComplete first, so every outcome that
                            // reaches this observer ends the request; the message is a fixed
                            // network-error text, not the exception's own.
                            mPresenter.requestComplete();
                            mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "保存充值记录"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
        // This is the same two-step chain as above, but the prepay goes to the Alipay endpoint and
        // its data is a plain string.
        if (payType == 1) {
            RechargeResultParam param = new RechargeResultParam(amount, id, 1, 0);
            NetworkService.getAppAPIs().getRechargeResultOrderNo(AccountUtils.getToken(),param)
                    .flatMap(baseInfo -> {
                        PrePayParam prePayParam = new PrePayParam(1, baseInfo.getData(), 1, amount);
                        return NetworkService.getAppAPIs().prePayAlipay(AccountUtils.getToken(),prePayParam);
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommonInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CommonInfo baseInfo) {
                            // As in the WeChat branch, completion is reported before success or
                            // refusal is decided.
                            mPresenter.requestComplete();
                            if (baseInfo.getCode().equals("200")) {
                                mPresenter.getAlipayInfoSucceed(baseInfo.getData());
                            } else {
                                mPresenter.showMessage(baseInfo.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPresenter.requestComplete();
                            // Either failing request ends here with the same fixed text, so the
                            // user cannot tell whether the order step or the prepay step failed.
                            mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "保存充值记录"));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
