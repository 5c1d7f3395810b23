/*
 * Splits a coupon screen into roles. The Presenter asks for all coupons by price and location. It
 * then receives them sorted into available, expired and used lists, plus a map of recharge entries
 * keyed by String, or else an error. The View only reloads or shows failure.
 */
package com.renvodor.view.mvp.contract;

import android.support.v4.app.Fragment;

import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.CouponRechangeInfo;

import java.util.List;
import java.util.Map;

public interface CouponActivityContract {
    interface Model {
        /**
         * Boxed Double parameters admit null, so implementations must cope with a missing price
         * or location.
         */
        void reqAllCoupon(Double price, Double lat, Double lng);
    }

    interface View {
        void loadView();

        void loadError();
    }

    interface Presenter {
        void initData();

        void reqAllData(Double price, Double lat, Double lng);

        void setAllData(List<CouponInfo.DataBean> availableCouponInfos,
                        Map<String, List<CouponRechangeInfo.CouponRechange>> couponRechargeInfoMap,
                        List<CouponInfo.DataBean> expiredCouponInfos, List<CouponInfo.DataBean> usedCouponInfos);

        void reqAllDataError();

        List<String> getTabTitles();

        /**
         * Tab titles and fragments come from separate calls, and only the fragment call takes a
         * url string.
         */
        List<Fragment> getTabFragments(String url);
    }
}
