/*
 * Handles order cancellation in two separate calls. cancelMsg returns an Observable for pre-cancel
 * information about an order, and the caller subscribes to it itself. toCancelOrder submits the
 * cancellation and reports through the presenter. Both carry the stored token and deliver results
 * on the main thread.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.PreCancel;
import com.renvodor.view.bean.param.CancelOrderParam;
import com.renvodor.view.mvp.contract.CancelOrderActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CancelOrderActivityModel implements CancelOrderActivityContract.Model {
    private CancelOrderActivityContract.Presenter mPresenter;

    public CancelOrderActivityModel(CancelOrderActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void toCancelOrder(String orderId, String reason,int type) {
        // The parameter object takes reason before orderId, the reverse of this method's argument
        // order; type is passed through unchanged.
        CancelOrderParam param = new CancelOrderParam(reason, orderId,type);
        NetworkService.getAppAPIs().cancelOrder(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo info) {
                        // requestComplete comes before the code check here and first on the error
                        // path as well, so the presenter ends its loading state on every outcome.
                        mPresenter.requestComplete();
                        if (info.getCode().equals("200")) {
                            mPresenter.cancelOrderComplete();
                        } else {
                            // A non-"200" response shows the server's message and does not call
                            // cancelOrderComplete.
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "取消订单"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public Observable<CommonGenericInfo<PreCancel>> cancelMsg(String orderNo) {
        // The order number is sent directly rather than in a parameter object, and nothing is sent
        // until the returned Observable is subscribed.
        return NetworkService.getAppAPIs().preCancel(AccountUtils.getToken(), orderNo) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
