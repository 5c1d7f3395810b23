/*
 * Declares the roles for an order price-detail screen. An order number goes out through
 * requestOrderDetail, and the resulting Order comes back through the complete callbacks.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.Order;

public interface PriceDetailActivityContract {
    interface Model {
        /**
         * The progress-bar switch is a String rather than a boolean. The method returns nothing,
         * so the caller waits for requestOrderDetailComplete.
         */
        void requestOrderDetail(String showProgressbar, String orderNo);
    }

    interface View {
        void onRequestOrderDetailComplete(Order resultInfo);
        void showMessage(String s);
    }

    interface Presenter {
        void initData();
        void process();
        void requestOrderDetail(String showProgressbar, String orderNo);
        void requestOrderDetailComplete(Order resultInfo);
        void showMessage(String s);
    }
}
