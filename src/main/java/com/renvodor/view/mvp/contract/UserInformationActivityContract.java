/*
 * Declares the roles for a user-profile screen covering account loading, portrait upload and sex
 * changes. Each model request returns nothing, so results come back through the presenter's
 * complete methods and then the view.
 */
package com.renvodor.view.mvp.contract;

import android.net.Uri;

import com.renvodor.view.bean.info.AccountInfo;

import java.util.List;

public interface UserInformationActivityContract {

    interface Model {
        void requestAccountInfo();
        void requestModifyPortrait(Uri uri);
        void requestModifySex(int sex);
    }

    interface View {
        void showMessage(String message);
        void refreshAccountInfo(AccountInfo.DataBean result);
        void onModifyPortraitComplete();
        void onModifySexComplete();

    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
        void getAccountInfo();
        /**
         * The presenter receives the whole AccountInfo, but refreshAccountInfo passes only its
         * DataBean to the view, so the presenter unwraps it.
         */
        void getAccountInfoComplete(AccountInfo info);
        void modifyPortrait(Uri uri);
        /**
         * Sex choices are offered as strings, but modifySex takes an int, so a selection has to be
         * converted before the call.
         */
        List<String> getSexData();
        void modifyPortraitComplete();
        void modifySex(int sex);
        void modifySexComplete();
    }
}
