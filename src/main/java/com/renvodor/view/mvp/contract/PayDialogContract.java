/*
 * Declares the model, view and presenter roles for a pay dialog. The model's request returns
 * nothing, so the account data comes back through requestUserInfoComplete and
 * onGetUserInfoComplete.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.AccountInfo;

public interface PayDialogContract {

    interface Model {
        void requestUserInfo();
    }

    interface View {
        void onGetUserInfoComplete(AccountInfo.DataBean result);
        void showMessage(String message);
    }

    interface Presenter {
        void initData();
        void process();
        void requestUserInfoComplete(AccountInfo.DataBean result);
        void showMessage(String message);
    }
}
