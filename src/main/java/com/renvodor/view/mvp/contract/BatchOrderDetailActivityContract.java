/*
 * Declares the roles for listing a batch's orders: a batch number and a courier id go to the
 * Presenter's getBatchOrders and to the Model's requestBatchOrders, and the View receives the
 * Order list through notifyBatchOrders.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.Order;

import java.util.List;

public interface BatchOrderDetailActivityContract {
    interface View {
        
        void showMessage(String msg);

        void notifyBatchOrders(List<Order> orders);
    }

    interface Model {
        void requestBatchOrders(String batchNo, String courierId);
    }

    interface Presenter {
        void initData();

        void showMessage(String msg);

        void process();

        void getBatchOrders(String batchNo, String courierId);

        void getBatchOrdersComplete(List<Order> orders);

    }
}
