/*
 * Renders each ShowIncomesBean in the item_bill_day layout. Type 0 rows show "+" with the raw
 * price in red. All other types show "-" with the formatted price in green, plus an order-count
 * label when the count is positive.
 */
package com.renvodor.view.func.bill;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.IncomeMonth;

import java.util.ArrayList;

public class BillAdapter extends BaseQuickAdapter<IncomeMonth.ShowIncomesBean,  BaseViewHolder> {

    public BillAdapter() {
        // Starts empty; BillActivity replaces the contents through setNewData.
        super(R.layout.item_bill_day, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeMonth.ShowIncomesBean item) {
        // Hides the count label on every bind, so a recycled view does not keep a label from an
        // earlier expense row.
        helper.setGone(R.id.item_bill_page, false);
        helper.setText(R.id.item_bill_title, item.getDateDesc());
        if (item.getType() == 0) {
            helper.setText(R.id.item_bill_money, "+" + item.getPrice());
            helper.setTextColor(R.id.item_bill_money, 0xFFF23535);
        } else {
            helper.setText(R.id.item_bill_money, "-" + item.getFormatPrice());
            helper.setTextColor(R.id.item_bill_money, 0xFF09BB07);
            helper.setGone(R.id.item_bill_page, false);
            if (item.getNum() > 0){
                helper.setGone(R.id.item_bill_page, true);
                helper.setText(R.id.item_bill_page,String.format("%d单",item.getNum()));
            }
        }
    }
}
