/*
 * Declares the roles for a settings screen that checks for the newest app version.
 * getNewestVersion drives the model's requestNewestVersion, and the AppVersionInfo.DataBean result
 * travels through getNewestVersionComplete to onGetNewestVersionComplete.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.AppVersionInfo;

public interface SettingActivityContract {

    interface Model {
        void requestNewestVersion();
    }

    interface View {
        void showMessage(String message);
        void requestComplete();
        void onGetNewestVersionComplete(AppVersionInfo.DataBean result);
    }

    interface Presenter {
        void initData();
        void process();
        void showMessage(String message);
        void requestComplete();
        void getNewestVersion();
        void getNewestVersionComplete(AppVersionInfo.DataBean result);
    }
}
