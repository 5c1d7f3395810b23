/*
 * Each bank shows in a one-line platform row, as its toString() text, in list order.
 */
package com.renvodor.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 提现银行列表
 */
public class BankListAdapter extends ArrayAdapter<Object> {

    public BankListAdapter(Context context, List banks) {
        super(context, android.R.layout.simple_list_item_1, banks);
    }
}
