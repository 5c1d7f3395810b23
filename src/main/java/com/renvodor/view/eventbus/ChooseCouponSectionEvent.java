package com.renvodor.view.eventbus;

import com.renvodor.view.bean.model.CouponGroupSection;

/**
 * Wraps a single CouponGroupSection, set by the constructor and replaceable via setCouponSection;
 * getCouponSection returns that stored reference, even when null.
 */
public class ChooseCouponSectionEvent {

    private CouponGroupSection mCoupon;

    public ChooseCouponSectionEvent(CouponGroupSection coupon) {
        mCoupon = coupon;
    }

    public CouponGroupSection getCouponSection() {
        return mCoupon;
    }

    public void setCouponSection(CouponGroupSection coupon) {
        mCoupon = coupon;
    }
}
