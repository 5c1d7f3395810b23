/*
 * Declares the View, Model and Presenter roles for the account information screen: Model and
 * Presenter both expose requestAccountInfo, and the Presenter's requestAccountInfoComplete takes
 * the same DataBean type that the View receives in onRequestAccountInfoComplete.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.model.AccountMenuItemModel;

import java.util.List;

public interface AccountInformationActivityContract {
    interface View {
        void showMessage(String msg);

        void onRequestAccountInfoComplete(AccountInfo.DataBean accountInfo);
    }

    interface Model {
        void requestAccountInfo();
    }

    interface Presenter {
        void initData();

        void requestAccountInfo();

        void requestAccountInfoComplete(AccountInfo.DataBean accountInfo);

        void showMessage(String msg);

        void process();

        List<AccountMenuItemModel> getMenuAdapter();

        void clean();
    }
}
