/*
 * Declares the roles for two password flows that share one screen: changing the password and
 * registering a new user. Each flow has its own model request and completion callbacks.
 * onRequestComplete is a common request-finished signal for both.
 */
package com.renvodor.view.mvp.contract;

public interface SetPasswordActivityContract {

    interface Model {
        void requestModifyPassword(String phone, String repassword, String password, String confirmPassword);
        /**
         * Registration takes the same phone and three password strings as a password change, plus
         * the inviter and vcode values.
         */
        void requestUserRegister(String phone, String repassword, String password, String confirmPassword, String inviter, String vcode);
    }

    interface View {
        void showMessage(String message);
        void onRequestComplete();
        void onModifyPasswordComplete();
        void onUserRegisterComplete();
    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
        void onRequestComplete();
        void modifyPassword(String phone, String repassword, String password, String confirmPassword);
        void modifyPasswordComplete();
        void userRegister(String phone, String repassword, String password, String confirmPassword, String inviter, String vcode);
        void userRegisterComplete();
    }
}
