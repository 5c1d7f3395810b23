/*
 * Declares a leveled area picker: the Model returns Observables for provinces, for the cities
 * under a code and for the areas under a code, while the Presenter loads by level, type and code,
 * returns an entry per level and clears the choices.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.AreaInfo;

import io.reactivex.Observable;

import java.util.List;

public interface CitySelectContract {
    interface View {

    }

    interface Model{
        Observable<List<AreaInfo>> getAreaListProvince();
        Observable<List<AreaInfo>> getAreaListCity(String code);
        Observable<AreaInfo> getAreaListArea(String code);
    }

    interface Presenter {
        void getAreaList(int level, int type, int code);

        AreaInfo.AreaInfoContent getArea(int level);

        void cleanArea();
    }

}
