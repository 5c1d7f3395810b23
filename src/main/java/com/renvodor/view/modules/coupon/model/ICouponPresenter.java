/*
 * Callbacks a coupon model uses to report each of three lists. Success carries the parsed MyCoupon
 * list, and failure carries a numeric code and a message.
 */
package com.renvodor.view.modules.coupon.model;

import com.renvodor.view.modules.base.IPresenter;

import java.util.List;

public interface ICouponPresenter extends IPresenter {

    /**
     * 获取未使用的优惠券成功
     *
     * @param list 未使用的优惠券列表
     */
    void getUnusedCouponSuccess(List<MyCoupon> list);


    /**
     * 获取已使用的优惠券成功
     *
     * @param list 已使用的优惠券列表
     */
    void getUsedCouponSuccess(List<MyCoupon> list);


    /**
     * 获取过期的优惠券成功
     *
     * @param list 过期的优惠券列表
     */
    void getOutTimeCouponSuccess(List<MyCoupon> list);


    /**
     * code is 1 for a network error raised by the model; otherwise it is the arg1 of the Message
     * that parsing produced.
     */
    void getUnusedCouponFail(int code, String msg);

    void getUsedCouponFail(int code, String msg);

    void getOutTimeCouponFail(int code, String msg);


}
