/*
 * Role interfaces for an order process dialog; the Model is empty, and only messages reach the
 * View.
 */
package com.renvodor.view.mvp.contract;

public interface OrderProcessDialogContract {

    interface Model {

    }

    interface View {
        void showMessage(String text);
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);
    }
}
