/*
 * Declares the roles for confirming third-party orders. process(type) and the model's
 * getOrdersData(type) load orders, which return through getOrdersComplete to onGetOrdersComplete.
 * Checked orders go through prepareSaveThirdPartyOrders to the model's saveSingleBatchOrder before
 * the view moves to the batch-order screen. deleteAllBatchOrders has its own completion callback.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.ThirdPartyOrderInfo;

import java.util.Collection;
import java.util.List;

public interface ThirdPartyOrderConfirmActivityContract {

    interface Model {
        /**
         * This model call takes no arguments, and deleteAllBatchOrdersComplete is its only
         * matching callback.
         */
        void deleteAllBatchOrders();
        void getOrdersData(int type);
        /**
         * The model accepts any Collection, while the presenter's prepareSaveThirdPartyOrders
         * takes a List, so a List passes straight through.
         */
        void saveSingleBatchOrder(Collection<ThirdPartyOrderInfo.DataBean> orders);
    }

    interface View {
        void onGetOrdersComplete(List<ThirdPartyOrderInfo.DataBean> orders);
        void onRequestComplete();
        void showMessage(String message);
        void prepareSaveThirdPartyOrders();
        void gotoBatchOrderActivity();
        /**
         * setPro sets a single int value, while setAllPro sets the total. The presenter's
         * setProAdd takes no argument, so the step it adds is fixed by the implementation.
         */
        void setPro(int pro);
        void swipeAdapter();
        void setAllPro(int pro);
        /**
         * The view holds the type value, so the presenter can read it back instead of storing it.
         */
        int getType();
    }

    interface Presenter {
        void initData();
        void process(int type);
        void toSentCheckedOrders();
        void onRequestComplete();
        void getOrdersComplete(List<ThirdPartyOrderInfo.DataBean> orders);
        void showMessage(String message);
        void prepareSaveThirdPartyOrders(List<ThirdPartyOrderInfo.DataBean> orders);
        void checkSentOrderComplete();
        void setProAdd();
        void swipeAdapter();
        /**
         * Returns the platform as a String for the presenter's callers.
         */
        String getPlatform();
        void setAllPro(int pro);
        void deleteAllBatchOrdersComplete();
    }
}
