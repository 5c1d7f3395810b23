/*
 * Role interfaces for a password input dialog; the Model is empty, and only messages reach the
 * View.
 */
package com.renvodor.view.mvp.contract;

public interface InputPasswordDialogContract {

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
