/*
 * Holds a list of popular cities that reuse the city fields of AllCityInfo, each of which can be
 * turned into a CitySection.
 */
package com.renvodor.view.bean.info;

import com.renvodor.view.bean.model.CitySection;
import java.util.List;

/**
 * 热门城市 (POST app/user/getHostCity)
 */
public class HostCityInfo {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 与城市列表的城市同样的字段
     */
    public static class DataBean extends AllCityInfo.DataBean.ChildDateBean {
        /**
         * Builds a new CitySection from this bean on every call; nothing is cached.
         */
        public CitySection toCitySection() {
            return new CitySection(this);
        }
    }
}
