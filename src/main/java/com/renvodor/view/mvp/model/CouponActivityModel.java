/*
 * Loads four coupon lists in parallel for the coupon screen and delivers them together.
 * Observable.zip waits until each of the four requests has emitted once, packs the results into a
 * CouponBean, and hands each result's data to setAllData on the main thread. If any request fails,
 * the error handler prints the trace and calls reqAllDataError instead.
 */
package com.renvodor.view.mvp.model;

import android.annotation.SuppressLint;

import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.CouponRechangeInfo;
import com.renvodor.view.bean.param.CashCouponParam;
import com.renvodor.view.mvp.contract.CouponActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

public class CouponActivityModel implements CouponActivityContract.Model {

    private CouponActivityContract.Presenter mPresenter;

    public CouponActivityModel(CouponActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    @SuppressLint("CheckResult")
    public void reqAllCoupon(Double monetary, Double chargesToll, Double schoolExchange) {
        // All four requests share the same monetary, chargesToll and schoolExchange values and
        // differ only in the first CashCouponParam argument. The second request uses
        // getCashCouponGroup and yields a CouponRechangeInfo instead of a CouponInfo.
        Observable.zip(NetworkService.getAppAPIs().getCashCoupon(AccountUtils.getToken(),
                new CashCouponParam("0", monetary, chargesToll, schoolExchange)),
                NetworkService.getAppAPIs().getCashCouponGroup(AccountUtils.getToken(),
                        new CashCouponParam("3", monetary, chargesToll, schoolExchange)),
                NetworkService.getAppAPIs().getCashCoupon(AccountUtils.getToken(),
                        new CashCouponParam("4", monetary, chargesToll, schoolExchange)),
                NetworkService.getAppAPIs().getCashCoupon(AccountUtils.getToken(),
                        new CashCouponParam("", monetary, chargesToll, schoolExchange)),
                (Function4<CouponInfo, CouponRechangeInfo, CouponInfo, CouponInfo, CouponBean>) (couponNoUse, couponRecharge, couponBadreview, couponNomal) ->
                        new CouponBean(couponNoUse, couponRecharge, couponBadreview, couponNomal))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(couponBean -> mPresenter.setAllData(couponBean.couponInfo0.getData(), couponBean.couponInfo3.getData(), couponBean.couponInfo4.getData(), couponBean.couponInfo.getData()),
                        throwable -> {
                            throwable.printStackTrace();
                            // zip disposes the other requests on the first error, so setAllData
                            // never receives a partial set.
                            mPresenter.reqAllDataError();
                        });

    }

    /**
     * Holder for zip's four results. The constructor stores its second and third arguments in
     * couponInfo3 and couponInfo4, so the argument order must match the zip lambda's parameter
     * order.
     */
    class CouponBean {

        public CouponBean(CouponInfo couponInfo0, CouponRechangeInfo couponInfo1, CouponInfo couponInfo2, CouponInfo couponInfo) {
            this.couponInfo0 = couponInfo0;
            this.couponInfo3 = couponInfo1;
            this.couponInfo4 = couponInfo2;
            this.couponInfo = couponInfo;
        }

        CouponInfo couponInfo0;
        CouponRechangeInfo couponInfo3;
        CouponInfo couponInfo4;
        CouponInfo couponInfo;
    }
}
