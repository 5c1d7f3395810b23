/*
 * Declares the roles for the registration step that sends an SMS code. sendSMSCode passes the
 * phone, event and first-time flag toward the model. Completion is reported through
 * sendSMSCodeComplete and onSendSMSCodeComplete, and onRequestComplete is a separate
 * request-finished signal.
 */
package com.renvodor.view.mvp.contract;

public interface RegisterActivityContract {

    interface Model {
        void requestSendSMSCode(String phone, String event, boolean isfirst);
    }

    interface View {
        void showMessage(String message);
        void onRequestComplete();
        void onSendSMSCodeComplete();
    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
        void onRequestComplete();
        void sendSMSCode(String phone, String event, boolean isFirst);
        void sendSMSCodeComplete();
    }
}
