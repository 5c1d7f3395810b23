/*
 * Declares the roles for withdrawing funds. User info is loaded first and then withdrawal is
 * requested, and the outcome is split into onWithdrawalSucceed and onWithdrawalErr.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.AccountInfo;

public interface WithdrawActivityContract {

    interface Model {
        void requestUserInfo();
        /**
         * The amount and payment password are passed as strings along with an openId.
         */
        void requestWithdrawal(String openId, String amount, String payPassword);

    }

    interface View {
        void onRequestComplete();
        /**
         * The presenter receives the whole AccountInfo.DataBean but passes the view only the
         * balance, the authentication flag and the alipay string, so it extracts those fields.
         */
        void onRequestUserInfoComplete(double balance, boolean isAuthenticated, String alipay);
        void onWithdrawalSucceed();
        void onWithdrawalErr();
        void showMessage(String message);
    }

    interface Presenter {
        void initData();
        void process();
        void requestComplete();
        void showMessage(String message);
        void toWithdrawal(String openId, String amount, String payPassword);
        void requestUserInfoComplete(AccountInfo.DataBean result);
        void withdrawalSucceed();
        void withdrawalErr();
    }
}
