/*
 * Fetches the gift-coupon list for the presenter: it reads the source and optional minimum price
 * from the presenter, calls the cash-coupon endpoint with the user's token, and hands back either
 * the data or the server's message. The network work runs on the I/O scheduler and the callbacks
 * on the Android main thread, so the presenter can update the view directly from them.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.param.CashCouponParam;
import com.renvodor.view.mvp.contract.CouponByGiftsFragmentContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CouponByGiftsFragmentModel implements CouponByGiftsFragmentContract.Model {
    private CouponByGiftsFragmentContract.Presenter mPresenter;

    public CouponByGiftsFragmentModel(CouponByGiftsFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestCouponList() {
        CashCouponParam param = new CashCouponParam(mPresenter.getSource());
        // The minimum price is sent only when it is set; a null price keeps the source-only
        // parameter built above.
        if (mPresenter.getMinPrice() != null) {
            param = new CashCouponParam(mPresenter.getSource(), mPresenter.getMinPrice());
        }
        NetworkService.getAppAPIs().getCashCoupon(AccountUtils.getToken(), param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CouponInfo baseInfo) {
                        // Only the string code "200" counts as success; any other code shows the
                        // server's message and no list is delivered.
                        if (baseInfo.getCode().equals("200")) {
                            mPresenter.requestCouponListComplete(baseInfo.getData());
                        } else {
                            mPresenter.showMessage(baseInfo.getMessage());
                        }
                    }

                    // Network or parsing errors show a toast from here instead of going through
                    // the presenter's showMessage.
                    @Override
                    public void onError(Throwable e) {
                        ResUtils.showToast(ResUtils.getString(R.string.net_error_msg, "修改登录密码"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
