/*
 * Declares the roles of the recharge-coupon screen, where coupons arrive grouped: the model
 * fetches them using the presenter's source and optional minimum price, and the view receives them
 * as a list of sections.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CouponGroupInfo;
import com.renvodor.view.bean.model.CouponGroupSection;

import java.util.List;

public interface CouponByRechargeFragmentContract {
    interface View {
        String getSource();

        void setMinPrice(Double mMinPrice);


        void getCouponListComplete(List<CouponGroupSection> data);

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


        void requestCouponListComplete(List<CouponGroupInfo.CouponGroupBean> data);

        /**
         * This is the overload the model calls, carrying every group keyed by its JSON key in the
         * order the server sent them.
         */
        void requestCouponListComplete(CouponGroupInfo.DataBean data);

        void showMessage(String message);
    }
}
