/*
 * Declares the roles for setting or changing a payment password, each path with its own request
 * and completion callback. The presenter also keeps an input counter.
 */
package com.renvodor.view.mvp.contract;

public interface ResetPayPasswordActivityContract {

    interface Model {
        void requestSetPayPassword(String payPassword);
        /**
         * Changing the password takes four strings: the old password, the new one, a confirmation
         * and a verify value. Setting it takes only the new password.
         */
        void requestModifyPayPassword(String oldPassword, String payPassword, String confirm, String verify);
    }

    interface View {
        void onRequestComplete();
        void onPayPasswordComplete();
        void onModifyPayPasswordComplete();
        void showMessage(String message);
    }

    interface Presenter {
        void initData();
        void process();
        void requestComplete();
        void showMessage(String message);
        void setPayPassword(String payPassword);
        void modifyPayPassword(String oldPassword, String payPassword, String confirm, String verify);
        void setPayPasswordComplete();
        void modifyPayPasswordComplete();
        /**
         * The counter is read with getInputCount and raised with inputCountIncrease. The increase
         * also returns an int, so a caller can read the updated count in the same call.
         */
        int getInputCount();
        int inputCountIncrease();
    }
}
