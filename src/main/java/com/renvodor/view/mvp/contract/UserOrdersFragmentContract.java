/*
 * Declares the roles for a paged order-list fragment with commit, delete and urge actions. Each
 * model request returns nothing and reports back through the presenter's matching complete method,
 * then the view's callback. isRefresh goes through both list calls, so the view can tell a
 * replaced list from an appended page.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.OrderListInfo;

import java.util.List;

public interface UserOrdersFragmentContract {

    interface Model {
        /**
         * The model takes the state string and a page number. The presenter's getOrderList takes
         * only isRefresh and the state, so the presenter keeps the page count itself.
         */
        void requestOrderList(boolean isRefresh, String orderState, int orderPage);
        void toCommitOrder(String token, String orderNo, int score, String comment);
        /**
         * Deletion goes to the model by order number and type, but the view is told by list
         * position, so the presenter must keep the position of the order being deleted.
         */
        void toDeleteOrder(String orderNo, int orderType);
        void toUrgeOrder(String token, String orderNo);

    }

    interface View {
        void getOrderListComplete(boolean isRefresh, List<OrderListInfo.DataBean> result);
        void onLoadMoreFailed();
        void onDeleteOrderComplete(int position);
        void onCommitOrderComplete();
        void onUrgeOrderComplete();
        void showMessage(String message);
    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
        /**
         * Turns a display name into the state string that getOrderList and requestOrderList
         * expect.
         */
        String getOrderStateByName(String name);
        void getOrderList(boolean isRefresh, String state);
        void requestOrderListComplete(boolean isRefresh, List<OrderListInfo.DataBean> orderInfoList);
        void loadMoreFailed();
        void commitOrder(String token, String orderNo, int score, String comment);
        void commitOrderComplete();
        void deleteOrder(String orderNo, int orderType);
        void deleteOrderComplete(int position);
        void urgeOrder(String token, String orderNo);
        void urgeOrderComplete();
    }
}
