/*
 * Shows each tip amount as a price chip whose background and text colour follow the item's
 * selected flag; cleanTipsState clears every flag and redraws the whole list.
 */
package com.renvodor.view.mvp.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.model.TipsModel;
import com.renvodor.view.utils.ResUtils;

import java.text.MessageFormat;
import java.util.List;

public class TipsAdapter extends BaseQuickAdapter<TipsModel, BaseViewHolder> {

    public TipsAdapter(@Nullable List<TipsModel> data) {
        super(R.layout.item_order_tips, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TipsModel item) {
        TextView tipPrice = helper.getView(R.id.tip_price);
        if (item.ismIsSetected()) {
            tipPrice.setBackground(ResUtils.getDrawable(R.drawable.background_tip_price_selected));
            tipPrice.setTextColor(ResUtils.getColor(R.color.pre_white));
        } else {
            tipPrice.setBackground(ResUtils.getDrawable(R.drawable.background_tip_price_normal));
            tipPrice.setTextColor(ResUtils.getColor(R.color.mid_dark));
        }
        // The amount is turned into a string first, so MessageFormat inserts it as it is instead
        // of number-formatting it: 1000 stays "1000" rather than "1,000", and the unit character
        // follows.
        tipPrice.setText(MessageFormat.format("{0}元", String.valueOf(item.getmTips())));
    }

    public void cleanTipsState() {
        for (TipsModel data : mData) {
            data.setmIsSetected(false);
        }
        // A full refresh is needed because any row may have changed.
        notifyDataSetChanged();
    }
}
