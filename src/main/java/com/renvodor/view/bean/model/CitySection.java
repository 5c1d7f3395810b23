/*
 * Row type for a sectioned city list. The flag-and-title constructor builds header rows, and the
 * other constructor wraps one city entry as an item row.
 */
package com.renvodor.view.bean.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.renvodor.view.bean.info.AllCityInfo;

public class CitySection extends SectionEntity<AllCityInfo.DataBean.ChildDateBean> {
    public CitySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public CitySection(AllCityInfo.DataBean.ChildDateBean t) {
        super(t);
    }
}
