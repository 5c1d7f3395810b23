/*
 * View contract for the coupon list screen: a loading indicator and, for each of the unused, used
 * and expired lists, one method to show coupons and one for the failure code and message.
 */
package com.renvodor.view.modules.coupon.presenter;

import com.renvodor.view.modules.base.IView;
import com.renvodor.view.modules.coupon.model.MyCoupon;

import java.util.List;

public interface ICouponView extends IView {
    void showLoading();

    void hideLoading();

    void showUnusedCoupon(List<MyCoupon> coupons);

    void showUnusedCouponNotFound(int code, String msg);

    void showUsedCoupon(List<MyCoupon> coupons);

    void showUsedCouponNotFound(int code, String msg);

    void showOutTimeCoupon(List<MyCoupon> coupons);

    void showOutTimeCouponNotFound(int code, String msg);
}
