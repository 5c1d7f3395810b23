/*
 * Declares the roles for a wallet screen. Pocket info returns as a UserPocketModel, and a
 * withdrawal-eligibility check returns a String result. onRequestComplete is a shared
 * request-finished signal.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.model.UserPocketModel;

public interface UserPocketActivityContract {

    interface Model {
        void requestGetPocketInfo();
        void requestEnableWithdrawal();
    }

    interface View {
        void onRequestComplete();
        void onGetPocketInfoComplete(UserPocketModel result);
        void onRequestEnableWithdrawalComplete(String result);
        /**
         * openAuthentication appears on both the presenter and the view, so the presenter can send
         * the user to authentication through the view.
         */
        void openAuthentication();
        void showMessage(String message);
    }

    interface Presenter {
        void initData();
        void process();
        void requestComplete();
        void showMessage(String message);
        void requestEnableWithdrawal();
        void requestGetPocketInfoComplete(UserPocketModel result);
        void requestEnableWithdrawalComplete(String result);
        void openAuthentication();
    }
}
