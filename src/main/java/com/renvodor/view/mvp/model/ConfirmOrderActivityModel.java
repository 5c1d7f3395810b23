/*
 * Sends the order-confirmation requests and relays results to the presenter: district settings for
 * a point, a price quote, the coupon list for an order total, and the order itself. The order and
 * price requests are built from two AddressModel inputs and numeric option codes. Every request
 * runs on the io scheduler and reports on the main thread. Success means a response code equal to
 * "200"; other codes pass the server message on, and stream errors show a network-error string.
 * The presenter decides the call order, and the model keeps no state between calls.
 */
package com.renvodor.view.mvp.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.DistrictSettingInfo;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.info.SentOrderInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.bean.param.CalculateParam;
import com.renvodor.view.bean.param.SentOrderParam;
import com.renvodor.view.mvp.contract.ConfirmOrderActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ConfirmOrderActivityModel implements ConfirmOrderActivityContract.Model {
    /**
     * Receives every callback; the model holds no other state.
     */
    private ConfirmOrderActivityContract.Presenter mPresenter;

    public ConfirmOrderActivityModel(ConfirmOrderActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestDistrictSettings(Double lat, Double lng) {
        NetworkService.getAppAPIs().getDistrictSettings(AccountUtils.getToken(), lat, lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<DistrictSettingInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DistrictSettingInfo districtSettingInfo) {
                        // Both branches call requestComplete first, so the loading state ends
                        // whether or not settings arrive.
                        if (districtSettingInfo.getCode().equals("200")) {
                            mPresenter.requestComplete();
                            mPresenter.requestDistrictSettingsComplete(districtSettingInfo.getData());
                        } else {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(districtSettingInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg,"获取下单信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestSentOrder(AddressModel sendAddressModel, AddressModel acceptAddressModel, int carType, int feeType, int payType,
                                 String remark, int deliveryType, String invoiceTitle, int couponId, Double coupeAmount,
                                 Integer deductionId, boolean isLock, int creditScore) {
        // Both addresses must carry a POI with a point, or this line throws before any request is
        // sent. Blank names are replaced by a fixed placeholder, and each point's Y is passed in
        // the slot before its X. A couponId of zero or below becomes null: for example, 0 becomes
        // null and 5 stays 5.
        SentOrderParam param = new SentOrderParam(TextUtils.isEmpty(sendAddressModel.getName()) ? "未命名" : sendAddressModel.getName(), sendAddressModel.getTel(), sendAddressModel.getPoisBean().getPoint().getY(),
                sendAddressModel.getPoisBean().getPoint().getX(), sendAddressModel.getPoisBean().getName(), sendAddressModel.getAddressDetail(), acceptAddressModel.getTel(),
                TextUtils.isEmpty(acceptAddressModel.getName()) ? "未命名" : acceptAddressModel.getName(), acceptAddressModel.getPoisBean().getName(), acceptAddressModel.getAddressDetail(), acceptAddressModel.getPoisBean().getPoint().getY(),
                acceptAddressModel.getPoisBean().getPoint().getX(), feeType, carType, payType,
                remark, deliveryType, invoiceTitle, couponId <= 0 ? null : couponId, coupeAmount, deductionId,creditScore);
        // The unlock code is 1 when isLock is true, otherwise 0.
        param.setUnlockCode(isLock?1:0);
        // Phone extensions are set after construction because the constructor takes no such
        // arguments.
        param.setSenderExt(sendAddressModel.getmTelExtension());
        param.setRecipientExt(acceptAddressModel.getmTelExtension());

        // Logs the complete parameter object at info level before sending.
        LogUtils.i("Param_toSent", param);
        NetworkService.getAppAPIs().toSent(AccountUtils.getToken(), param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<SentOrderInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SentOrderInfo sentOrderInfo) {
                // requestComplete runs before the code check, so loading ends on both success and
                // server-side failure.
                mPresenter.requestComplete();
                if (sentOrderInfo.getCode().equals("200")) {
                    mPresenter.requestSentOrderComplete(sentOrderInfo.getData());
                } else {
                    mPresenter.showMessage(sentOrderInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                mPresenter.requestComplete();
                mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg,"下单"));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestCalculatePrice(AddressModel sendAddressModel, AddressModel acceptAddressModel, Integer orderId, int carType, int feeType,
                                      int payType, String orderName, int deliveryType, int couponId, Double coupeAmount, Integer deductionId, int creditScore) {
        CalculateParam param;
        // For any fee type other than 2 the caller's creditScore is sent; fee type 2 sends 0 in
        // that slot, and the two calls are otherwise identical. Coupon ids of -2 or below become
        // null, so -1 and 0 are still sent as numbers, unlike requestSentOrder, which nulls
        // anything at or below 0.
        if (feeType != 2) {
            param = new CalculateParam(sendAddressModel.getTel(), sendAddressModel.getPoisBean().getPoint().getY(),
                    sendAddressModel.getPoisBean().getPoint().getX(), orderId, acceptAddressModel.getTel(), acceptAddressModel.getPoisBean().getPoint().getY(),
                    acceptAddressModel.getPoisBean().getPoint().getX(), carType, feeType,
                    payType, orderName, deliveryType, couponId <= -2 ? null : couponId, coupeAmount,
                    sendAddressModel.getPoisBean().getName(), acceptAddressModel.getPoisBean().getName(),deductionId,creditScore);
        } else {
            param = new CalculateParam(sendAddressModel.getTel(), sendAddressModel.getPoisBean().getPoint().getY(),
                    sendAddressModel.getPoisBean().getPoint().getX(), orderId, acceptAddressModel.getTel(), acceptAddressModel.getPoisBean().getPoint().getY(),
                    acceptAddressModel.getPoisBean().getPoint().getX(), carType, feeType,
                    payType, orderName, deliveryType, couponId <= -2 ? null : couponId, coupeAmount,
                    sendAddressModel.getPoisBean().getName(), acceptAddressModel.getPoisBean().getName(),deductionId,0);
        }

        //优惠券ID=-2 的时候说明不使用优惠券 置为null
        if (param.getCashCouponId() <= -2) {
            param.setCashCouponId(null);
        }

        NetworkService.getAppAPIs().getCalculate(AccountUtils.getToken(), param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderPriceInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OrderPriceInfo orderPriceInfo) {
                // None of the price callbacks call requestComplete; a non-"200" reply goes to
                // requestCalculatePriceFailed rather than showMessage.
                if (orderPriceInfo.getCode().equals("200")) {
                    mPresenter.requestCalculatePriceComplete(orderPriceInfo.getData());
                } else {
                    mPresenter.requestCalculatePriceFailed(orderPriceInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A stream error shows only a message; requestCalculatePriceFailed is not called.
                mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg,"结算"));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void loadCoupon(String total) {
        Double cur;
        try {
            // Any parse failure, including null or malformed text, is caught and falls back to
            // 10000.0.
            cur = Double.valueOf(total);
        } catch (Exception e) {
            cur = 10000.0;
        }
        // intValue truncates toward zero, so a total of "99.9" is sent as 99.
        NetworkService.getAppAPIs().loadCoupon(cur.intValue(), AccountUtils.getToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CouponInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CouponInfo couponInfo) {
                if (couponInfo.getCode().equals("200")) {
                    // The total is parsed again for the presenter, and a failed parse leaves 0
                    // here. For example, "abc" queries coupons with 10000 but reports 0 as the
                    // price.
                    Double factPrice = 0d;
                    try {
                        factPrice = Double.valueOf(total);
                    } catch (Exception e) {

                    }

                    mPresenter.setCoupon(couponInfo.getData(), factPrice);
                } else {
                    // A non-"200" code hands the server message to setCouponFailed; setCoupon is
                    // not called.
                    mPresenter.setCouponFailed(couponInfo.getMessage());

                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
