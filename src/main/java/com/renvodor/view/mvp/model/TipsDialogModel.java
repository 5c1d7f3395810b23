/*
 * Backs the tips dialog with network calls: loading the user's account info, and sending a courier
 * reward either directly or through a WeChat or Alipay prepayment. All three reward calls build
 * the request from the same five values. The payment variants chain a prepay request onto the
 * reward result with flatMap, so the second call starts only after the first returns. Every call
 * uses the stored account token, runs on an IO thread and reports to the presenter on the main
 * thread. The presenter is held as the concrete TipsDialogPresenter rather than the contract
 * interface.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.bean.param.CourierRewardParam;
import com.renvodor.view.bean.param.PrePayParam;
import com.renvodor.view.mvp.contract.TipsDialogContract;
import com.renvodor.view.mvp.presenter.TipsDialogPresenter;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;
import com.renvodor.view.utils.Tools.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TipsDialogModel implements TipsDialogContract.Model {

    private TipsDialogPresenter mPresenter;

    public TipsDialogModel(TipsDialogPresenter presenter){
        mPresenter = presenter;
    }

    @Override
    public void toGetUserInfo() {
        NetworkService.getAppAPIs().getAccountInfo(AccountUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountInfo value) {
                        // The account data is saved through UserInfoUtils before the presenter is
                        // notified, so the stored copy is updated first.
                        if (value.getCode().equals("200")){
                            UserInfoUtils.INSTANCE.save(value.getData());
                            mPresenter.getUserInfoComplete(value.getData());
                        }else {
                            mPresenter.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a message is shown on failure; this method calls requestComplete on
                        // neither path.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg,"获取用户信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void toCourierReward(final String orderNo, final double amount, final int courierId, final int name_id,
                                final String message_info)  {
        CourierRewardParam param = new CourierRewardParam(orderNo, amount, courierId, name_id, message_info);
        NetworkService.getAppAPIs().courierReward(AccountUtils.getToken(), param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonInfo value) {
                // requestComplete comes first, so loading ends on success and refusal alike.
                mPresenter.requestComplete();
                // Success needs both code 200 and the literal data string true. A 200 with any
                // other data shows the server message.
                if (value.getCode().equals("200") && value.getData().equals("true")) {
                    mPresenter.courierRewardComplete();
                } else {
                    mPresenter.showMessage(value.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                mPresenter.requestComplete();
                mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "打赏"));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void toCourierRewardByWechat(final String orderNo, final double amount, final int courierId, final int name_id,
                                        final String message_info) {
        CourierRewardParam param = new CourierRewardParam(orderNo, amount, courierId, name_id, message_info);
        // On code 200, the reward response's data becomes the second argument of the prepay
        // parameter. The first argument 2 and the third 3 are fixed, and the amount is passed
        // again.
        NetworkService.getAppAPIs().courierReward(AccountUtils.getToken(), param).flatMap(value -> {
            if (value.getCode().equals("200")) {
                PrePayParam prePayParam = new PrePayParam(2, value.getData(), 3, amount);
                return NetworkService.getAppAPIs().prePayWechat(AccountUtils.getToken(), prePayParam);
            }
            return null;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<WechatPayInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WechatPayInfo value) {
                        // The observer sees only the prepay response, so its code decides success
                        // and its payment data goes to courierRewardWechatComplete. A failure of
                        // either chained request lands in onError.
                        mPresenter.requestComplete();
                        if (value.getCode().equals("200")) {
                            mPresenter.courierRewardWechatComplete(value.getData());
                        } else {
                            mPresenter.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "微信打赏"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void toCourierRewardByAlipay(final String orderNo, final double amount, final int courierId, final int name_id,
                                        final String message_info) {
        CourierRewardParam param = new CourierRewardParam(orderNo, amount, courierId, name_id, message_info);
        // Same chain as the WeChat variant, except the prepay parameter starts with 1 and the
        // prepay call returns a CommonInfo whose data is passed on.
        NetworkService.getAppAPIs().courierReward(AccountUtils.getToken(), param).flatMap(value -> {
            if (value.getCode().equals("200")) {
                PrePayParam prePayParam = new PrePayParam(1, value.getData(), 3, amount);
                return NetworkService.getAppAPIs().prePayAlipay(AccountUtils.getToken(), prePayParam);
            }
            return null;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonInfo value) {
                        mPresenter.requestComplete();
                        if (value.getCode().equals("200")) {
                            mPresenter.courierRewardAlipayComplete(value.getData());
                        } else {
                            mPresenter.showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is labelled for the Alipay reward whichever of the two
                        // chained requests failed.
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "支付宝打赏"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
