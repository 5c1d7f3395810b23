/*
 * Bundles a HostCityInfo and an AllCityInfo into one object so both can be passed together. Either
 * one can be replaced through its setter, and nothing prevents it from being null.
 */
package com.renvodor.view.bean.model;

import com.renvodor.view.bean.info.AllCityInfo;
import com.renvodor.view.bean.info.HostCityInfo;

public class CityPageModel {
    private HostCityInfo hostCityInfo;
    private AllCityInfo allCityInfo;

    public CityPageModel(HostCityInfo hostCityInfo, AllCityInfo allCityInfo) {
        this.hostCityInfo = hostCityInfo;
        this.allCityInfo = allCityInfo;
    }

    public HostCityInfo getHostCityInfo() {
        return hostCityInfo;
    }

    public void setHostCityInfo(HostCityInfo hostCityInfo) {
        this.hostCityInfo = hostCityInfo;
    }

    public AllCityInfo getAllCityInfo() {
        return allCityInfo;
    }

    public void setAllCityInfo(AllCityInfo allCityInfo) {
        this.allCityInfo = allCityInfo;
    }
}
