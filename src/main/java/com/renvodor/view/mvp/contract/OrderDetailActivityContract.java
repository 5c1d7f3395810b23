/*
 * Contracts for a single order's detail screen. The order is fetched by phone number and order id.
 * The user can urge the order, commit it with an int score and a payment amount given as a String,
 * or delete it with a state value. Each action has its own completion methods on Presenter and
 * View.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.Order;

public interface OrderDetailActivityContract {
    interface Model {
        void requestOrderDetail(String tel, String orderid);

        void toUrgeOrder(String tel, String orderid);

        void toCommitOrder(String tel, String orderid, int score, String payamount);

        void toDeleteOrder(String orderId, int state);
    }

    interface View {
        void showMessage(String text);

        void onRequestComplete();

        void getOrderDetailComplete(Order result);

        void onUrgeOrderComplete();

        void onCommitOrderComplete();

        void onDeleteOrderComplete();
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        /**
         * Unlike requestComplete in the other contracts, this Presenter method has the same name
         * as the View's onRequestComplete.
         */
        void onRequestComplete();

        void getOrderDetail(String tel, String orderId);

        void requestOrderDetailComplete(Order result);

        void urgeOrder(String tel, String mPhoneNumber);

        void urgeOrderComplete();

        void commitOrder(String tel, String orderid, int score, String payamount);

        void commitOrderComplete();

        void deleteOrder(String orderId, int state);

        void deleteOrderComplete();
    }
}
