/*
 * Contracts for resetting a password by phone. An SMS is requested for the number and a code. The
 * number, the new password string and the code are then sent together, in the same argument order
 * in Model and Presenter.
 */
package com.renvodor.view.mvp.contract;

public interface ForgetActivityContrcat {
    interface Model {
        void sendSMS(String telNumber, String code);

        void requestResetPassword(String telNumber, String resetPasswordString, String code);
    }

    interface View {
        void showMessage(String text);

        void onRequestComplete();

        void onPasswordComplete();
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        void requestComplete();

        void sendSMS(String telNumber, String code);

        void resetPassword(String telNumber, String resetPasswordString, String code);

        void resetPasswordComplete();
    }
}
