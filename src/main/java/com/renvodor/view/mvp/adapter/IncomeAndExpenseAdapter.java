/*
 * Shows a wallet history that mixes income and expense rows. The base adapter picks each row's
 * layout by item type. convert fills either layout's title, date and signed amount, plus the order
 * number for order-related record types.
 */
package com.renvodor.view.mvp.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.UserIOListInfo;

import java.util.List;

public class IncomeAndExpenseAdapter extends BaseMultiItemQuickAdapter<UserIOListInfo.DataBean, BaseViewHolder> {

    /**
     * These view type IDs are tied to layouts in the constructor. The switch in convert compares
     * getEntityType against them.
     */
    public static final int INCOME = 0;
    public static final int EXPENSE = 1;

    public IncomeAndExpenseAdapter(List<UserIOListInfo.DataBean> data) {
        super(data);
        addItemType(INCOME, R.layout.item_income);
        addItemType(EXPENSE, R.layout.item_expense);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIOListInfo.DataBean item) {
        switch (item.getEntityType()) {
            case INCOME:
                helper.setText(R.id.income_title, item.getTypeDescription());
                helper.setText(R.id.income_date, item.getCreateDate());
                // The amount carries an explicit sign: a price of 12.5 shows as "+12.5" here and
                // as "-12.5" on an expense row.
                helper.setText(R.id.income_num, String.format("+%s", item.getPrice()));
                // Only types 4, 5, 6, 7, 8, 11 and 12 show the order number. Other types hide it
                // as INVISIBLE, which keeps the row height.
                if(item.getType()==4 || item.getType()==5 || item.getType()==6
                        || item.getType()==7 || item.getType()==8|| item.getType()==11|| item.getType()==12){
                    helper.setVisible(R.id.income_order_no, true);
                    helper.setText(R.id.income_order_no, item.getOrderNo());
                } else {
                    helper.setVisible(R.id.income_order_no, false);
                }
                break;
            case EXPENSE:
                helper.setText(R.id.expense_title, item.getTypeDescription());
                helper.setText(R.id.expense_date, item.getCreateDate());
                helper.setText(R.id.expense_num, String.format("-%s", item.getPrice()));
                if(item.getType()==4 || item.getType()==5 || item.getType()==6
                        || item.getType()==7 || item.getType()==8|| item.getType()==11|| item.getType()==12){

                    helper.setVisible(R.id.expense_order_no, true);
                    helper.setText(R.id.expense_order_no, item.getOrderNo());

                } else {
                    helper.setVisible(R.id.expense_order_no, false);
                }
            default:
                break;
        }
    }
}
