/*
 * Lists the points of interest returned by a reverse location lookup, one row per point. Each row
 * shows the point's name, with its address line underneath.
 */
package com.renvodor.view.mvp.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.ReversalLocationInfo;

import java.util.List;

public class CommonAddressAdapter extends BaseQuickAdapter<ReversalLocationInfo.ResultBean.PoisBean, BaseViewHolder> {
    public CommonAddressAdapter(@Nullable List<ReversalLocationInfo.ResultBean.PoisBean> data) {
        super(R.layout.item_address_loc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReversalLocationInfo.ResultBean.PoisBean item) {
        helper.setText(R.id.item_address_loc_name, item.getName());

        helper.setText(R.id.item_address_loc_exact, item.getAddr());
        // A null or empty address collapses the detail line to GONE, so that row shrinks to the
        // name alone. Both branches set visibility, so a recycled row never keeps the previous
        // row's state.
        if(TextUtils.isEmpty(item.getAddr())){
            helper.setGone(R.id.item_address_loc_exact,false);
        }else{
            helper.setGone(R.id.item_address_loc_exact,true);
        }

    }
}
