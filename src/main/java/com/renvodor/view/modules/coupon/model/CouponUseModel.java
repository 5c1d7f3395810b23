/*
 * Loads the first page of unused coupons (state 0), filtered by minPrice and location, and reports
 * the list or a failure to an ICouponUsePresenter. The response is observed on the main thread and
 * parsed by a RunnableCoupon1 on the ThreadPoolsController pool. The tagged Message comes back
 * through the Handler, which switches on success code 1 or failure code 4.
 */
package com.renvodor.view.modules.coupon.model;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import cn.zensalix.thread.RunnableCallback;
import cn.zensalix.thread.ThreadPoolsController;

import com.renvodor.view.modules.base.BaseModel;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class CouponUseModel extends BaseModel<ICouponUsePresenter> {

    /**
     * These two codes share their values with CouponModel's unused-coupon codes. handleMessage
     * handles only these two.
     */
    private final int HANDLER_UNUSED_COUPON_SUCCESS = 1;

    private final int HANDLER_UNUSED_COUPON_FAIL = 4;

    public CouponUseModel(ICouponUsePresenter iPresenter) {
        super(iPresenter);
    }

    @Override
    protected void resume() {
        super.resume();
    }

    /**
     * 获取 未使用的 优惠券列表
     *
     * @param minPrice 起始金额
     * @param lat      纬度
     * @param lng      经度
     */
    public void getUnusedCouponList(double minPrice, double lat, double lng) {
        Map<String, Object> params = new HashMap<>();
        params.put("stat", 0); // 状态(0未使用)
        params.put("page", 1);// 页数
        // minPrice, lat and lng are sent as request parameters along with stat and page, so the
        // server receives five keys, for example minPrice 50.0 with the given coordinates.
        params.put("minPrice", minPrice);
        params.put("lat", lat);
        params.put("lng", lng);
        // The call runs on the io scheduler, and its result or error is observed on the main
        // thread.
        NetworkService.getAppAPIs().getCashCouponByState(AccountUtils.getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        dealUnusedRes(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error reports code 1 with a fixed message directly, without
                        // going through the Handler.
                        iPresenter.getUnusedCouponFail(1, "网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 处理，请求优惠券列表，返回结果，未使用的优惠券
     *
     * @param body 返回结果
     */
    private void dealUnusedRes(ResponseBody body) {
        // The runnable's callback tags its Message with 1 or 4 and sends it to handler, so the
        // presenter is reached on the handler's thread.
        RunnableCoupon1 runnable = new RunnableCoupon1(1, body);
        runnable.setRunnableCallback(new RunnableCallback() {
            @Override
            public void success(Message msg) {
                msg.what = HANDLER_UNUSED_COUPON_SUCCESS;
                handler.sendMessage(msg);
            }

            @Override
            public void fail(Message msg) {
                msg.what = HANDLER_UNUSED_COUPON_FAIL;
                handler.sendMessage(msg);
            }
        });
        // Parsing is queued on the pool instead of running inline in onNext on the main thread.
        ThreadPoolsController.getInstance().addRunnable(runnable, true);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On success, obj is handed to the presenter as a MyCoupon list. On failure, arg1 is
            // passed as the code and obj as a String. Nothing is delivered while iPresenter is
            // null.
            switch (msg.what) {
                case HANDLER_UNUSED_COUPON_SUCCESS:
                    if (iPresenter != null) {
                        List<MyCoupon> temp = (List<MyCoupon>) msg.obj;
                        iPresenter.getUnusedCouponSuccess((List<MyCoupon>) msg.obj);
                    }
                    break;
                case HANDLER_UNUSED_COUPON_FAIL:
                    if (iPresenter != null) {
                        iPresenter.getUnusedCouponFail(msg.arg1, (String) msg.obj);
                    }
                    break;
            }
        }
    };

}
