/*
 * Callback pair for the unused-coupon list alone: success with the MyCoupon list, or failure with
 * a code and a message.
 */
package com.renvodor.view.modules.coupon.model;

import com.renvodor.view.modules.base.IPresenter;

import java.util.List;

public interface ICouponUsePresenter extends IPresenter {


    /**
     * 获取未使用的优惠券成功
     *
     * @param list 未使用的优惠券列表
     */
    void getUnusedCouponSuccess(List<MyCoupon> list);


    void getUnusedCouponFail(int code, String msg);


}
