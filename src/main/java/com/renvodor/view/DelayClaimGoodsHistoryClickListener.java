/*
 * Forwards every click to DelayClaimGoodsBaseActivity.onHistoryClick, which selects the history
 * tab and shows historyOrderView, passing the view unchanged.
 */
package com.renvodor.view;

import android.view.View;

public class DelayClaimGoodsHistoryClickListener implements View.OnClickListener {

    private final DelayClaimGoodsBaseActivity activity;

    public DelayClaimGoodsHistoryClickListener(DelayClaimGoodsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHistoryClick(v);
    }
}
