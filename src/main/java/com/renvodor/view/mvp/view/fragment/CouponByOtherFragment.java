/*
 * Same gift-coupon screen, but its view reports an empty source string.
 */
package com.renvodor.view.mvp.view.fragment;

public class CouponByOtherFragment extends CouponByGiftsFragment {
    @Override
    public String getSource() {
        return "";
    }
}
