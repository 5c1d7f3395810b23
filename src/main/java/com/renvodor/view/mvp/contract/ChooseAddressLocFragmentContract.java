/*
 * Declares the roles for the location tab: the Model makes reverse-location requests for an
 * EPLocation and can be closed, and the Presenter handles search POI results and reverse-location
 * requests with or without coordinates. The View refreshes its list with ReversalLocationInfo POIs
 * and hears map status changes in the same two forms.
 */
package com.renvodor.view.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.renvodor.model.base.data.EPLocation;
import com.renvodor.model.base.data.SearchPoisBean;
import com.renvodor.view.bean.info.ReversalLocationInfo;

import java.util.ArrayList;
import java.util.List;

public interface ChooseAddressLocFragmentContract {

    interface View {

        void showMessage(String msg);

        void refreshRcy(List<ReversalLocationInfo.ResultBean.PoisBean> datas);

        void onMapStatusChanged();

        void onMapStatusChanged(double lat, double lng);
    }

    interface Model {
        void requestReverseLoc(EPLocation location);

        void close();
    }

    interface Presenter {
        void initData();

        void showMessage(String msg);

        void process();

        RecyclerView.ItemDecoration getRcyDecoration();

        void dealRcyData(ArrayList<SearchPoisBean> rcyData);

        void dealReverseLocRequestData();

        void dealReverseLocRequestData(double lat, double lng);

        void close();
    }
}
