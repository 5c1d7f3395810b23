/*
 * Declares the roles for the WeChat binding screen. The Presenter's requestBindStateComplete takes
 * a status string, while the View's onRequestBindStateComplete takes a boolean. Unbinding uses the
 * same request-and-complete pairing across Model, Presenter and View.
 */
package com.renvodor.view.mvp.contract;

public interface BindActivityContract {
    interface View {
        void showMessage(String msg);

        void onRequestBindStateComplete(boolean isBand);

        void onRequestComplete();

        void onUnregisterWechatComplete();
    }

    interface Model {
        void requestBindState();

        void requestUnregisterWechat();
    }

    interface Presenter {
        void initData();

        void requestBindState();

        void requestBindStateComplete(String status);

        void showMessage(String msg);

        void onRequestComplete();

        void process();

        void unregisterWechat();

        void unregisterWechatComplete();
    }
}
