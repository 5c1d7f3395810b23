/*
 * View contract for the coupon-picking screen: a loading indicator plus the unused-coupon list and
 * its error case.
 */
package com.renvodor.view.modules.coupon.presenter;

import com.renvodor.view.modules.base.IView;
import com.renvodor.view.modules.coupon.model.MyCoupon;

import java.util.List;

public interface ICouponUseView extends IView{
    void showLoading();

    void hideLoading();

    void showUnusedCoupon(List<MyCoupon> coupons);

    void showUnusedCouponNotFound(int code, String msg);
}
