/*
 * Declares a minimal screen contract: the Model is empty, and Presenter and View both expose
 * showMessage.
 */
package com.renvodor.view.mvp.contract;

public interface CertificationActivityContract {
    interface View {

        void showMessage(String mes);
    }

    interface Model {

    }

    interface Presenter {

        void showMessage(String mes);

        void initData();

        void process();
    }
}
