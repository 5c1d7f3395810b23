/*
 * Forwards every click to DelayClaimGoodsBaseActivity.onCarryClick, which selects the carry-goods
 * tab, passing the clicked view unchanged.
 */
package com.renvodor.view;

import android.view.View;

public class DelayClaimGoodsCarryClickListener implements View.OnClickListener {

    private final DelayClaimGoodsBaseActivity activity;

    public DelayClaimGoodsCarryClickListener(DelayClaimGoodsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCarryClick(v);
    }
}
