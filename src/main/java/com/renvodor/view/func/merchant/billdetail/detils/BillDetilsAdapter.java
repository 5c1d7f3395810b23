/*
 * Binds each bill entry into a row showing its description, an order number when one exists, the
 * trading time and the price with a sign. The sign comes from mType, which the host sets through
 * setType before rows are bound. Clicks on the order-number view reach the host through the
 * adapter's child-click listener.
 */
package com.renvodor.view.func.merchant.billdetail.detils;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.IncomeDay;

import java.util.ArrayList;

public class BillDetilsAdapter extends BaseQuickAdapter<IncomeDay.IncomesBean, BaseViewHolder> {

    /**
     * A value of 0 puts "+" before the price, and any other value puts "-". The field starts at 0
     * until setType changes it.
     */
    int mType;

    public BillDetilsAdapter() {
        super(R.layout.item_bill_day_detils, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDay.IncomesBean item) {
        helper.setText(R.id.bill_day_detils_name, item.getTypeDescription());

        // A null or empty order number hides the order view, so rows without an order show no
        // blank label.
        if(TextUtils.isEmpty(item.getOrderNo())){
            helper.setVisible(R.id.bill_day_detils_order,false);
        }else{
            helper.setVisible(R.id.bill_day_detils_order,true);
            helper.setText(R.id.bill_day_detils_order, item.getOrderNo());
        }

        // "yyyy-MM-dd HH:mm:ss" shows only the time part
        if(item.getCreateDate().length()==19){
            // Offset 11 skips the ten-character date and the following space, which leaves
            // "HH:mm:ss".
            helper.setText(R.id.bill_day_detils_time, item.getCreateDate().substring(11));
        }else {
            helper.setText(R.id.bill_day_detils_time, item.getCreateDate());
        }

        if (mType == 0) {
            helper.setText(R.id.bill_day_detils_money, "+" + item.getPrice());
        } else {
            helper.setText(R.id.bill_day_detils_money, "-" + item.getPrice());
        }

        // The host activity uses this click to copy the row's order number.
        helper.addOnClickListener(R.id.bill_day_detils_order);

    }

    public void setType(int type) {
        mType = type;
    }
}
