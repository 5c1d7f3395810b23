/*
 * Declares the roles for loading a transport list. The model returns an Observable of
 * TransportListInfo for longitude and latitude, passed as strings. The view receives the unpacked
 * List of TransportInfoContent through setTranSport.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.TransportInfoContent;
import com.renvodor.view.bean.info.TransportListInfo;

import io.reactivex.Observable;

import java.util.List;

public interface VehicleContract {


    interface Model {

        Observable<TransportListInfo> transportList(String lng, String lat);
    }

    interface View {

        void setTranSport(List<TransportInfoContent> result);

    }

    interface Presenter {

        void setView(View view);

        void transportList(String lng, String lat);
    }

}
