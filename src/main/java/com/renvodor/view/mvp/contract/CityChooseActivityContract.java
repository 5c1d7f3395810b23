/*
 * Declares the roles for choosing a city: the Model asks for all city data and the Presenter
 * receives it as a CityPageModel. The View has separate refreshes for a hot-city list and for the
 * full list grouped into CitySection items, and the Presenter also supplies a RecyclerView
 * decoration.
 */
package com.renvodor.view.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.renvodor.view.bean.info.HostCityInfo;
import com.renvodor.view.bean.model.CityPageModel;
import com.renvodor.view.bean.model.CitySection;

import java.util.List;

public interface CityChooseActivityContract {
    interface View {

        void showMessage(String msg);

        void onRequestComplete();

        void notifyHotCityRcy(List<HostCityInfo.DataBean> dataList);

        void notifyAllCityRcy(List<CitySection> datas);

    }

    interface Model {

        void getAllCityInfo();

    }

    interface Presenter {

        void initData();

        void showMessage(String msg);

        void onRequestComplete();

        void process();

        RecyclerView.ItemDecoration getRcyDecoration();

        void getAllCityInfoComplete(CityPageModel bean);

    }
}
