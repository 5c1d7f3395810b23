/*
 * Declares the three roles of the gift-coupon screen: the model fetches coupons using the
 * presenter's source and optional minimum price, and the presenter passes the resulting list or a
 * message on to the view.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CouponInfo;

import java.util.List;

public interface CouponByGiftsFragmentContract {
    interface View {
        String getSource();

        void setMinPrice(Double mMinPrice);


        void getCouponListComplete(List<CouponInfo.DataBean> data);

        void showMessage(String message);
    }

    interface Model {
        void requestCouponList();
    }

    interface Presenter {

        void initData();
        void process();
        void getCouponList();

        String getSource();
        Double getMinPrice();

        void setMinPrice(Double mMinPrice);


        /**
         * The model calls this only when the server answers with code "200"; any other code goes
         * to showMessage instead.
         */
        void requestCouponListComplete(List<CouponInfo.DataBean> data);

        void showMessage(String message);
    }
}
