/*
 * Declares splash-screen roles with an empty model, so only message display passes between
 * presenter and view.
 */
package com.renvodor.view.mvp.contract;

public interface SplashActivityContract {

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
