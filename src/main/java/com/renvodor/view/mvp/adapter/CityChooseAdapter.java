/*
 * Renders a sectioned city list. Header sections use the title layout and show the section's
 * header text; other entries use the city layout and show the wrapped city's name.
 */
package com.renvodor.view.mvp.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.model.CitySection;

import java.util.List;

public class CityChooseAdapter extends BaseSectionQuickAdapter<CitySection, BaseViewHolder> {
    public CityChooseAdapter(List<CitySection> data) {
        super(R.layout.item_city_choose_city, R.layout.item_city_choose_title, data);
    }

    /**
     * The base adapter picks convertHead or convert from each section's header flag, so only
     * header sections reach this method.
     */
    @Override
    protected void convertHead(BaseViewHolder holder, CitySection item) {
        holder.setText(R.id.city_group_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, CitySection item) {
        holder.setText(R.id.city_name, item.t.getName());
    }
}
