/*
 * Declares user-tips roles with an empty model, limited to message display.
 */
package com.renvodor.view.mvp.contract;

public interface UserTipsActivityContract {

    interface Model {}

    interface View {
        void showMessage(String message);
    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
    }
}
