/*
 * Role interfaces for a tip dialog whose Model declares nothing, so only message display remains.
 */
package com.renvodor.view.mvp.contract;

public interface DynamicTipDialogContract {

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
