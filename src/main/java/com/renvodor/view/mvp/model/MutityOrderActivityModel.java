/*
 * Builds request parameters for the Mutity order screen from address models and form values. It
 * sends them through NetworkService with the account token and reports every outcome to the
 * presenter passed to the constructor. Each call runs on the io scheduler and delivers on the
 * Android main thread, so presenter callbacks arrive on the UI thread. A reply counts as success
 * when its code is the string "200"; the separate poster and receiver saves also require data
 * equal to "true". Most callbacks call requestComplete before showing data or a message, so the
 * presenter can end its loading state on either path.
 */
package com.renvodor.view.mvp.model;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.DistrictSettingInfo;
import com.renvodor.view.bean.info.MutityOrderListInfo;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.model.AddressModel;
import com.renvodor.view.bean.param.CalculateParam;
import com.renvodor.view.bean.param.SaveTempOrderPosterAndReceiverParam;
import com.renvodor.view.bean.param.SaveTempOrderPosterParam;
import com.renvodor.view.bean.param.SaveTempOrderReceiverParam;
import com.renvodor.view.mvp.contract.MutityOrderActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MutityOrderActivityModel implements MutityOrderActivityContract.Model {

    /**
     * This receives every result. It is set once in the constructor and never replaced, so it must
     * be non-null before any request is made.
     */
    private MutityOrderActivityContract.Presenter mPresenter;

    public MutityOrderActivityModel(MutityOrderActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Fetches the list for one orderStatus. The presenter gets requestComplete first, then either
     * the list data or the server message.
     */
    @Override
    public void requestMutityOrderList(int orderStatus) {
        NetworkService.getAppAPIs().getMutityOrderListInfo(AccountUtils.getToken(), orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MutityOrderListInfo>() {
                    // The Disposable is not kept, so nothing in this class can cancel a request
                    // once it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MutityOrderListInfo responseInfo) {
                        // requestComplete is called on both branches, before the result, so a
                        // loading indicator stops whether or not the server accepted the call.
                        if (responseInfo.getCode().equals("200")) {
                            mPresenter.requestComplete();
                            mPresenter.requestMutityOrderListComplete(responseInfo.getData());
                        } else {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(responseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is only logged. The user sees a generic network error
                        // built from net_error_msg with this operation's label.
                        LogUtils.w(e);
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取订单列表"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks up district settings for a coordinate. lat and lon are boxed Doubles passed straight
     * to the API, and nothing here rejects null.
     */
    @Override
    public void requestDistrictSettings(Double lat, Double lon) {
        NetworkService.getAppAPIs().getDistrictSettings(AccountUtils.getToken(), lat, lon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DistrictSettingInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DistrictSettingInfo responseInfo) {
                        if (responseInfo.getCode().equals("200")) {
                            mPresenter.requestComplete();
                            mPresenter.requestDistrictSettingsComplete(responseInfo.getData());
                        } else {
                            mPresenter.requestComplete();
                            mPresenter.showMessage(responseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        // Each method passes its own label to the same net_error_msg resource, so
                        // the message names the operation that failed.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取发件信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves the sender side of the order. Every argument goes into SaveTempOrderPosterParam
     * unchanged, with no null mapping, unlike the receiver save below.
     */
    @Override
    public void requestSaveMutityOrderPoster(String senderName, String senderTel, String senderAddress, String senderTemporaryAddress,
                                             double senderLat, double senderLon, int vehicleType, int driverSource, int senderNum) {

        SaveTempOrderPosterParam param = new SaveTempOrderPosterParam(senderName, senderTel, senderAddress, senderTemporaryAddress,
                senderLat, senderLon, vehicleType, driverSource, senderNum);
        NetworkService.getAppAPIs().toSaveMutityOrderPoster(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        // Unlike the list and district calls, requestComplete runs once before the
                        // branch; the effect is the same, with one call.
                        mPresenter.requestComplete();
                        // Success needs the code "200" and the data string "true"; a 200 reply
                        // with other data shows the server message instead.
                        if (commonInfo.getCode().equals("200") && commonInfo.getData().equals("true")) {
                            mPresenter.requestSaveMutityOrderPosterComplete();
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "保存发件地址"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Saves one receiver for the order given by orderStatus. The receiver's contact, place name,
     * detail and coordinates come from addressModel, and the rest comes from the form values.
     */
    @Override
    public void requestSaveMutityOrderReceiver(int orderStatus, AddressModel addressModel, int vehicleType,
                                               int weight, int reservedTime, int taskTime, String senderRemark,
                                               int cargoType, String cargoName, int cargoCount, double cargoPrice,
                                               Integer selectId, Double price, int bookingType, int payType) {
        // Counts and prices of zero or less are sent as null rather than as numbers. For example,
        // cargoCount 0 becomes null while 3 stays 3, and cargoPrice -1.5 becomes null while 12.5
        // stays 12.5.
        Integer count = cargoCount <= 0 ? null : cargoCount;
        Double cargoValue = cargoPrice <= 0 ? null : cargoPrice;

        // addressModel, its getPoisBean() and that bean's getPoint() are dereferenced without
        // checks, so all three must be non-null. The point's Y is passed before its X, the same
        // order every param in this class uses.
        SaveTempOrderReceiverParam param = new SaveTempOrderReceiverParam(orderStatus, addressModel.getTel(), addressModel.getName(),
                addressModel.getPoisBean().getName(), addressModel.getAddressDetail(), addressModel.getPoisBean().getPoint().getY(), addressModel.getPoisBean().getPoint().getX(),
                vehicleType, weight, reservedTime, taskTime, senderRemark, cargoType, cargoName, count, cargoValue, selectId, price, bookingType, payType);

        NetworkService.getAppAPIs().toSaveMutityOrderReceiver(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        mPresenter.requestComplete();
                        if (commonInfo.getCode().equals("200") && commonInfo.getData().equals("true")) {
                            mPresenter.requestSaveMutityOrderReceiverComplete();
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "保存收件地址"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests a price quote for a trip between the two addresses. Unlike the save calls, it never
     * calls requestComplete and reports only the quote data or requestCalculateFailed.
     */
    @Override
    public void requestCalculatePrice(AddressModel sendAddress, AddressModel receiverAddress,
                                      int weight, int reservedTime,
                                      int taskTime, int bookingType,
                                      String senderRemark, int cargoType,
                                      int cashCouponId, double cargoPrice,
                                      Integer cargoCount, int vehicleType) {

        // Coupon ids of -2 or below are sent as null. For example, -2 and -7 become null, while
        // -1, 0 and 4 pass through unchanged.
        CalculateParam param = new CalculateParam(sendAddress.getTel(), sendAddress.getPoisBean().getPoint().getY(), sendAddress.getPoisBean().getPoint().getX(),
                weight, receiverAddress.getTel(), receiverAddress.getPoisBean().getPoint().getY(), receiverAddress.getPoisBean().getPoint().getX(),
                reservedTime, taskTime, bookingType, senderRemark, cargoType,
                cashCouponId <= -2 ? null : cashCouponId, cargoPrice, sendAddress.getPoisBean().getName(), receiverAddress.getPoisBean().getName(), cargoCount, vehicleType);
        if (param.getCashCouponId() <= -2) {
            param.setCashCouponId(null);
        }

        NetworkService.getAppAPIs().getCalculate(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderPriceInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderPriceInfo orderPriceInfo) {
                        // A non-200 code goes to requestCalculateFailed with the server message
                        // rather than to showMessage, so the presenter can handle a failed quote
                        // apart from other errors.
                        if (orderPriceInfo.getCode().equals("200")) {
                            mPresenter.requestCalculatePriceComplete(orderPriceInfo.getData());
                        } else {
                            mPresenter.requestCalculateFailed(orderPriceInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error both shows the generic network message and reports
                        // failure with a fixed retry prompt, so the presenter's failure path runs
                        // for server refusals and transport errors alike.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "计算价格"));
                        mPresenter.requestCalculateFailed("请重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves sender and receiver together in one request. Names, phones, place names, details and
     * coordinates are read from both address models, which must be non-null along with their pois
     * beans and points.
     */
    @Override
    public void requestSaveTempOrderPosterAndReceiver(AddressModel sendAddress, AddressModel receiverAddress,
                                                      int weight, int reservedTime,
                                                      int taskTime, int cargoType,
                                                      String senderRemark, int bookingType,
                                                      String cargoName, Integer insureId,
                                                      Double cargoPrice, Integer selectId,
                                                      Double cargoValue, int vehicleType,
                                                      int payType, Integer addPrice) {
        // Values of zero or below are sent as null. For example, insureId 0 becomes null and 5
        // stays 5, and cargoPrice 0.0 becomes null; cargoValue and selectId are passed without
        // this mapping.
        insureId = insureId <= 0 ? null : insureId;
        cargoPrice = cargoPrice <= 0 ? null : cargoPrice;

        SaveTempOrderPosterAndReceiverParam param = new SaveTempOrderPosterAndReceiverParam(sendAddress.getName(), sendAddress.getTel(), sendAddress.getPoisBean().getName(),
                sendAddress.getAddressDetail(), sendAddress.getPoisBean().getPoint().getY(), sendAddress.getPoisBean().getPoint().getX(),
                receiverAddress.getName(), receiverAddress.getTel(), receiverAddress.getPoisBean().getName(),
                receiverAddress.getAddressDetail(), receiverAddress.getPoisBean().getPoint().getY(), receiverAddress.getPoisBean().getPoint().getX(),
                weight, reservedTime, taskTime, cargoType, senderRemark, bookingType, cargoName,
                insureId, cargoPrice, selectId, cargoValue, vehicleType, payType);
        // Phone extensions and addPrice are not constructor arguments, so they are set afterward
        // on the same param, before it is sent.
        param.setSenderExt(sendAddress.getmTelExtension());
        param.setRecipientExt(receiverAddress.getmTelExtension());
        param.setAddPrice(addPrice);
        NetworkService.getAppAPIs().toSaveMutityOrderPosterAndReceiver(AccountUtils.getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonInfo commonInfo) {
                        mPresenter.requestComplete();
                        // Here success checks only the code "200"; the data field is not compared
                        // with "true" as it is in the separate poster and receiver saves.
                        if (commonInfo.getCode().equals("200")) {
                            mPresenter.saveTempOrderPosterAndReceiverComplete();
                        } else {
                            mPresenter.showMessage(commonInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.requestComplete();
                        // The label is the same one used by requestSaveMutityOrderPoster, so both
                        // failures show the user the same text.
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "保存发件地址"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取优惠券
     */
    public void loadCoupon(String price) {
        // price is parsed only to pick the amount for the coupon query. Any parse failure,
        // including a null price, falls back to 10000.0.
        Double p;
        try {
            p = Double.valueOf(price);
        } catch (Exception e) {
            p = 10000.0;
        }
        // intValue truncates toward zero, so "25.9" queries with 25 and the fallback queries with
        // 10000.
        NetworkService.getAppAPIs().loadCoupon(p.intValue(), AccountUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CouponInfo coupon) {
                        if (coupon.getCode().equals("200")) {
                            // The price is parsed again for the presenter, but here a failure
                            // yields 0.0. So an unparseable price such as "abc" queries coupons
                            // with 10000 while setCoupon receives 0.0.
                            Double factPrice = 0.0;
                            try {
                                factPrice = Double.valueOf(price);
                            } catch (Exception e) {
                                factPrice = 0.0;
                            }

                            mPresenter.setCoupon(coupon.getData(), factPrice);
                        } else {
                            // A non-200 code hands the server message to setCouponFailed, and
                            // setCoupon is not called.
                            mPresenter.setCouponFailed(coupon.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
