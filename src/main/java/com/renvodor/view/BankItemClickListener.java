/*
 * Handles a tap in the bank list. The tapped item's string form becomes WithdrawdepositActivity's
 * bank type text, and the popup closes. The listener reads the activity's bankTypeText and
 * bankPopup fields directly, so both must be set first.
 */
package com.renvodor.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中提现银行：写入银行类型并关闭弹窗
 */
public class BankItemClickListener implements AdapterView.OnItemClickListener {

    private final WithdrawdepositActivity activity;

    public BankItemClickListener(WithdrawdepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.bankTypeText.setText(String.valueOf(parent.getItemAtPosition(position)));
        activity.bankPopup.dismiss();
    }
}
