/*
 * Contracts for the home screen, whose Presenter asks for red-pocket amounts, the default address,
 * nearby sent users and the newest app version. Each request has a *Complete method, and the View
 * has a matching callback for most results. The Presenter also supplies the map style file path
 * and the tab titles and fragments, and it handles address choices and restarts.
 */
package com.renvodor.view.mvp.contract;

import android.support.v4.app.Fragment;

import com.renvodor.view.bean.info.AppVersionInfo;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.SentUsersInfo;

import java.util.List;

public interface HomeActivityContract {
    interface Model {
        void requestGetRedPocketAmount();

        void requestRedPocket();

        void requestHasDefaultAddress();

        void requestGetNearbySentUsers(String location, String id);

        void requestNewestVersion();
    }

    interface View {
        void showMessage(String text);

        void showStartAddress();

        void showReceiverAddress();

        void onGetRedPocketAmountComplete();

        void onGetRedPocketInfoComComplete(Double distanceCharge);

        void hideUsualAddress();

        void refreshSentUserTags(List<SentUsersInfo.DataBean> dataList);

        void onGetNewestVersionComplete(AppVersionInfo.DataBean version);

        void notifyLocationTag(String id);
    }

    interface Presenter {
        void process();

        String getMapStyleConfigFilePath();

        void initData();

        void showMessage(String text);

        void getRedPocketAmount();

        void getRedPocket();

        void getRedPocketAmountComplete();

        /**
         * The distance charge is a boxed Double, so it may be null; the View's
         * onGetRedPocketInfoComComplete takes the same type.
         */
        void getRenPocketInfoComplete(Double distanceCharge);

        void choiceReceiverAddress(CommonUseAddressListInfo.DataBean dataBean);

        void choiceStartAddress(CommonUseAddressListInfo.DataBean dataBean);

        void doOnRestart();

        List<Fragment> getTabFragments();

        List<String> getTabTitles();

        void hasDefaultAddress(CommonUseAddressListInfo.DataBean dataBean);

        void notifyServiceState();

        void notifyFragmentMapStatusChanged();

        /**
         * Takes numeric coordinates, while the Model's requestGetNearbySentUsers takes a location
         * String and an id, so the coordinates must be turned into a string before the request.
         */
        void getNearbySentUsers(double lat, double lng);

        void getNearbySentUsersComplete(List<SentUsersInfo.DataBean> data);

        void getNewestVersion();

        void getNewestVersionComplete(AppVersionInfo.DataBean data);

        void notifyLoctionTag(String id);

        void showFragment(int id);
    }
}
