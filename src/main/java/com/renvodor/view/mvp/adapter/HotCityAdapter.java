/*
 * Shows hot cities in the item_hot_city layout, with each row carrying only the city name from its
 * data bean.
 */
package com.renvodor.view.mvp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.HostCityInfo;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<HostCityInfo.DataBean, BaseViewHolder> {
    public HotCityAdapter(@Nullable List<HostCityInfo.DataBean> data) {
        super(R.layout.item_hot_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HostCityInfo.DataBean item) {
        helper.setText(R.id.hot_city_name, item.getName());
    }
}
