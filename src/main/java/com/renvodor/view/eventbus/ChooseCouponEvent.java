/*
 * Wraps one CouponInfo.DataBean, given at construction and replaceable through setCouponData; the
 * getter returns the same reference, null included.
 */
package com.renvodor.view.eventbus;

import com.renvodor.view.bean.info.CouponInfo;

public class ChooseCouponEvent {

    private CouponInfo.DataBean mCoupon;

    public ChooseCouponEvent(CouponInfo.DataBean coupon) {
        mCoupon = coupon;
    }

    public CouponInfo.DataBean getCouponData() {
        return mCoupon;
    }

    public void setCouponData(CouponInfo.DataBean coupon) {
        mCoupon = coupon;
    }
}
