/*
 * Role interfaces for a text input screen; the Model is empty, and only messages reach the View.
 */
package com.renvodor.view.mvp.contract;

public interface InputTextContract {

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
