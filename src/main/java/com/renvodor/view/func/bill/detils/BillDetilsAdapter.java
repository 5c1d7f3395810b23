/*
 * Binds one income or expense entry per row: its description, an order number that is hidden when
 * absent, the time, a signed amount and an arrival tag. setType has to be called before rows are
 * bound. With the default mType of 0, amounts get a "+" prefix.
 */
package com.renvodor.view.func.bill.detils;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.IncomeDay;

import java.util.ArrayList;

public class BillDetilsAdapter extends BaseQuickAdapter<IncomeDay.IncomesBean, BaseViewHolder> {

    /**
     * 0 prefixes amounts with "+"; any other value prefixes them with "-".
     */
    int mType;

    public BillDetilsAdapter() {
        // Starts from an empty, mutable list so that addData and setNewData can work on it.
        super(R.layout.item_bill_day_detils, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDay.IncomesBean item) {

        helper.setText(R.id.bill_day_detils_name, item.getTypeDescription());
        // TextUtils.isEmpty also treats null as empty; setGone takes a visibility flag, so false
        // hides the order view and true shows it.
        if (TextUtils.isEmpty(item.getOrderNo())) {
            helper.setGone(R.id.bill_day_detils_order, false);
        } else {
            helper.setGone(R.id.bill_day_detils_order, true);
            helper.setText(R.id.bill_day_detils_order, item.getOrderNo());
        }
        // A 19-character value in the pattern "yyyy-MM-dd HH:mm:ss" is cut down to "HH:mm:ss"
        // starting at index 11; any other length is shown unchanged.
        if (item.getCreateDate().length() == 19) {
            helper.setText(R.id.bill_day_detils_time, item.getCreateDate().substring(11));
        } else {
            helper.setText(R.id.bill_day_detils_time, item.getCreateDate());
        }

        if (mType == 0) {
            helper.setText(R.id.bill_day_detils_money, "+" + item.getPrice());
        } else {
            helper.setText(R.id.bill_day_detils_money, "-" + item.getPrice());
        }

        // Makes the order view clickable as a child item; the activity handles that click by
        // copying the number.
        helper.addOnClickListener(R.id.bill_day_detils_order);

        // A null state leaves the tag blank, 1 shows the first label, and any other value shows
        // the second.
        if (item.getMoneyState() == null) {
            helper.setText(R.id.bill_day_detils_name_tag, "");

        } else {
            if (item.getMoneyState() == 1) {
                helper.setText(R.id.bill_day_detils_name_tag, "已到账");
            } else {
                helper.setText(R.id.bill_day_detils_name_tag, "未到账");
            }
        }
    }

    public void setType(int type) {
        this.mType = type;
    }

}
