/*
 * Contracts for logging in with a phone number and a password, with the same two strings declared
 * on the Presenter's and the Model's toLogin. The View hears of request completion and of success
 * separately.
 */
package com.renvodor.view.mvp.contract;

public interface LoginActivityContract {

    interface Model {
        void toLogin(String telNumber, String password);
    }

    interface View {
        void showMessage(String text);

        void onRequestComplete();

        void onLoginSucceed();
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        void requestComplete();

        void toLogin(String telNumber, String password);

        void loginSucceed();
    }
}
