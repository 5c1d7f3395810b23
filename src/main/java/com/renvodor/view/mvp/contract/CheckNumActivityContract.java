/*
 * Declares the roles for SMS verification. Sending takes a phone, a code and a voice-code flag;
 * validating takes a phone, a country code and the SMS code. Each step has a Presenter completion
 * method mirrored by a View callback, plus a shared request-finished signal.
 */
package com.renvodor.view.mvp.contract;

public interface CheckNumActivityContract {
    interface View {

        void showMessage(String msg);

        void onSendSMSCodeComplete();

        void onRequestComplete();

        void onValidationSMSCodeComplete();
    }

    interface Model {
        void requestSendSMSCode(String phone, String code, boolean isVoiceCode);

        void requestValidationSMSCode(String phone, String code, String smsCode);

    }

    interface Presenter {
        void initData();

        void sendSMSCode(String phone, String code, boolean isVoiceCode);

        void sendSMSCodeComplete();

        void showMessage(String msg);

        void onRequestComplete();

        void process();

        void validationSMSCode(String phone, String countryCode, String smsCode);

        void validationSMSCodeComplete();
    }
}
