/*
 * Declares Model, View and Presenter roles for a screen that lists collected orders and lets the
 * user delete them, pay for them or clear them. Each Presenter action has a matching *Complete
 * method, and the View has its own on*Complete callbacks. A result therefore comes back in two
 * steps, first to the Presenter and then to the View.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.MutityOrderListInfo;

import java.util.List;

public interface ConfirmOrderCollectionActivityContract {
    interface Model {
        void requestOrderCollectionList(int projectType);

        /**
         * Takes the order ids as an array, while the Presenter's deleteMutityOrders takes a List,
         * so the list has to be converted before it gets here.
         */
        void requestDeleteMutityOrders(String[] orderids);

        /**
         * Here the order ids travel as one String, unlike the array used for deletion.
         */
        void requestPayMutitySentPay(int paytype, String orderids);

        void requestCleanMutityPoster(int projectType);

        void delAllOrder(int projectType);
    }

    interface View {
        void showMessage(String text);

        void onRequestComplete();

        void onGetOrderCollectionListComplete(List<MutityOrderListInfo.DataBean.ListBean> orders);

        void onDeleteMutityOrdersComplete();

        void onPayMutityOrdersComplete();

        void finishActivity();

        void notifyPrice(String text);
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        void requestComplete();

        void getOrderCollectionList(int projectType);

        void requestOrderCollectionListComplete(MutityOrderListInfo.DataBean orderCollectionInfo);

        void deleteMutityOrders(List<String> orderIDs);

        void deleteMutityOrdersComplete();

        void payMutityOrder(int payType, String orderIDs);

        void payMutityOrdersComplete();

        void toFinishActivity();

        void cleanMutityPoster(int projectType);

        void cleanMutityPosterComplete();

        void delAllOrder(int projectType);
    }
}
