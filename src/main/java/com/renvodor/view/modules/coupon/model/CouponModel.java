/*
 * Loads the first page of coupons for states 0, 1 and 2 and reports each list to an
 * ICouponPresenter. Each request runs on the io scheduler and is observed on the main thread. The
 * body then goes to a RunnableCoupon1 queued on ThreadPoolsController, whose callback tags its
 * Message with a success or failure code and sends it to the Handler. The Handler dispatches on
 * what, passing msg.obj as a MyCoupon list on success, or arg1 and msg.obj as a String on failure.
 * A network error skips this path and reports code 1 directly.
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
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 优惠券列表
 */

public class CouponModel extends BaseModel<ICouponPresenter> {

    /**
     * Codes 1 to 3 mark a parsed list for each state and 4 to 6 a failure for each state. Each
     * deal method picks its pair and handleMessage switches on them, so all six values must stay
     * distinct.
     */
    private final int HANDLER_UNUSED_COUPON_SUCCESS = 1;
    private final int HANDLER_USED_COUPON_SUCCESS = 2;
    private final int HANDLER_OUT_TIME_COUPON_SUCCESS = 3;

    private final int HANDLER_UNUSED_COUPON_FAIL = 4;
    private final int HANDLER_USED_COUPON_FAIL = 5;
    private final int HANDLER_OUT_TIME_COUPON_FAIL = 6;

    public CouponModel(ICouponPresenter iPresenter) {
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
        // page is fixed at 1, so only the first page of unused coupons is fetched.
        params.put("page", 1);// 页数
        // The HTTP call runs on the io scheduler, while onNext and onError run on the main thread,
        // so dealUnusedRes and the error report start there.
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
                        // A transport error reports code 1 with a fixed message straight to the
                        // presenter, without going through the Handler.
                        iPresenter.getUnusedCouponFail(1, "网络异常");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取 已使用的 优惠券列表
     *
     * @param minPrice 起始金额
     * @param lat      纬度
     * @param lng      经度
     */
    public void getUsedCouponList(double minPrice, double lat, double lng) {
        // Makes the same request as the unused list but through requestByState with state 1. A
        // network error reports code 1 through getUsedCouponFail.
        requestByState(1, this::dealUsedRes, () -> iPresenter.getUsedCouponFail(1, "网络异常")); // 状态(1已使用)
    }

    /**
     * 获取 已过期 的 优惠券列表
     *
     * @param minPrice 起始金额
     * @param lat      纬度
     * @param lng      经度
     */
    public void getOutTimeCouponList(double minPrice, double lat, double lng) {
        // Uses state 2, and a network error reports code 1 through getOutTimeCouponFail.
        requestByState(2, this::dealOutTimeRes, () -> iPresenter.getOutTimeCouponFail(1, "网络异常")); // 状态(2已过期)
    }

    /**
     * 按状态请求第一页优惠券: 结果交给 deal, 网络异常交给 fail
     */
    private void requestByState(int stat, Consumer<ResponseBody> deal, Runnable fail) {
        Map<String, Object> params = new HashMap<>();
        params.put("stat", stat);
        params.put("page", 1);// 页数
        // The lambda form of subscribe passes the body to deal on the main thread. Any error,
        // whatever its type, runs fail without the throwable being looked at.
        NetworkService.getAppAPIs().getCashCouponByState(AccountUtils.getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deal, e -> fail.run());
    }


    /**
     * 处理，请求优惠券列表，返回结果，未使用的优惠券
     *
     * @param body 返回结果
     */
    private void dealUnusedRes(ResponseBody body) {
        // The callback gets a Message from the runnable; setting only what keeps its obj and arg1
        // for handleMessage.
        RunnableCoupon1 runnable = new RunnableCoupon1(1, body);

        runnable.setRunnableCallback(new RunnableCallback() {
            @Override
            public void success(Message msg) {
                msg.what = HANDLER_UNUSED_COUPON_SUCCESS;
                // Sending through handler delivers the result on the handler's thread, whatever
                // thread the callback runs on.
                handler.sendMessage(msg);
            }

            @Override
            public void fail(Message msg) {
                msg.what = HANDLER_UNUSED_COUPON_FAIL;
                handler.sendMessage(msg);
            }
        });
        // Parsing is queued on the pool instead of running inline in onNext, which runs on the
        // main thread.
        ThreadPoolsController.getInstance().addRunnable(runnable, true);
    }

    /**
     * 处理，请求优惠券列表，返回结果，已使用的优惠券
     *
     * @param body 返回结果
     */
    private void dealUsedRes(ResponseBody body) {
        // Same flow as dealUnusedRes, using codes 2 and 5.
        RunnableCoupon1 runnable = new RunnableCoupon1(2, body);
        runnable.setRunnableCallback(new RunnableCallback() {
            @Override
            public void success(Message msg) {
                msg.what = HANDLER_USED_COUPON_SUCCESS;
                handler.sendMessage(msg);
            }

            @Override
            public void fail(Message msg) {
                msg.what = HANDLER_USED_COUPON_FAIL;
                handler.sendMessage(msg);
            }
        });
        ThreadPoolsController.getInstance().addRunnable(runnable, true);
    }

    /**
     * 处理，请求优惠券列表，返回结果，已过期的优惠券
     *
     * @param body 返回结果
     */
    private void dealOutTimeRes(ResponseBody body) {
        // Same flow as dealUnusedRes, using codes 3 and 6.
        RunnableCoupon1 runnable = new RunnableCoupon1(1, body);
        runnable.setRunnableCallback(new RunnableCallback() {
            @Override
            public void success(Message msg) {
                msg.what = HANDLER_OUT_TIME_COUPON_SUCCESS;
                handler.sendMessage(msg);
            }

            @Override
            public void fail(Message msg) {
                msg.what = HANDLER_OUT_TIME_COUPON_FAIL;
                handler.sendMessage(msg);
            }
        });
        ThreadPoolsController.getInstance().addRunnable(runnable, true);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Success cases cast obj to a MyCoupon list. Failure cases read arg1 as the code and
            // obj as a String message. Each case skips delivery when iPresenter is null, and a
            // what outside 1 to 6 is ignored.
            switch (msg.what) {
                case HANDLER_UNUSED_COUPON_SUCCESS:
                    if (iPresenter != null) {
                        List<MyCoupon> temp = (List<MyCoupon>) msg.obj;
                        iPresenter.getUnusedCouponSuccess((List<MyCoupon>) msg.obj);
                        if (temp != null) {
                            temp.size();
                        }
                    }
                    break;
                case HANDLER_USED_COUPON_SUCCESS:
                    if (iPresenter != null) {
                        iPresenter.getUsedCouponSuccess((List<MyCoupon>) msg.obj);
                    }
                    break;
                case HANDLER_OUT_TIME_COUPON_SUCCESS:
                    if (iPresenter != null) {
                        iPresenter.getOutTimeCouponSuccess((List<MyCoupon>) msg.obj);
                    }
                    break;

                case HANDLER_UNUSED_COUPON_FAIL:
                    if (iPresenter != null) {
                        iPresenter.getUnusedCouponFail(msg.arg1, (String) msg.obj);
                    }
                    break;
                case HANDLER_USED_COUPON_FAIL:
                    if (iPresenter != null) {
                        iPresenter.getUsedCouponFail(msg.arg1, (String) msg.obj);
                    }
                    break;
                case HANDLER_OUT_TIME_COUPON_FAIL:
                    if (iPresenter != null) {
                        iPresenter.getOutTimeCouponFail(msg.arg1, (String) msg.obj);
                    }
                    break;
            }
        }
    };

}
