/*
 * Fills one item_third_party_item row per third-party order: the order number, the recipient name
 * and mobile joined by one space, the address, the delivery time, the remarks, and a checkbox icon
 * that follows the item's selected flag.
 */
package com.renvodor.view.mvp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.ThirdPartyOrderInfo;

import java.util.List;

public class ThirdPartyOrderAdapter extends BaseQuickAdapter<ThirdPartyOrderInfo.DataBean, BaseViewHolder> {

    public ThirdPartyOrderAdapter(@Nullable List<ThirdPartyOrderInfo.DataBean> data) {
        super(R.layout.item_third_party_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdPartyOrderInfo.DataBean item) {
        helper.setText(R.id.order_no, item.getOrderNo());
        helper.setText(R.id.order_msg, item.getRecipientName() + " " + item.getRecipientMobile());
        helper.setText(R.id.order_msg_detail, item.getRecipientAddress());
        // A null appointed date shows a fixed immediate-delivery label instead of a date string.
        if (item.getAppointDeliveryDate() == null) {
            helper.setText(R.id.order_time, "立即送达");
        } else {
            helper.setText(R.id.order_time, item.getAppointDeliveryDate());
        }
        helper.setText(R.id.order_remark, item.getRemarks());

        // Both branches set an icon, so a reused row never keeps the previous item's check state.
        if (item.isSelected()) {
            helper.setImageResource(R.id.order_checkbox, R.mipmap.icon_selected);
        } else {
            helper.setImageResource(R.id.order_checkbox, R.mipmap.icon_normal);
        }
    }
}
