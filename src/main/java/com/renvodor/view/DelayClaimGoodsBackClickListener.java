/*
 * Forwards every click to DelayClaimGoodsBaseActivity.onBackClick, which finishes that activity,
 * passing the clicked view unchanged.
 */
package com.renvodor.view;

import android.view.View;

public class DelayClaimGoodsBackClickListener implements View.OnClickListener {

    private final DelayClaimGoodsBaseActivity activity;

    public DelayClaimGoodsBackClickListener(DelayClaimGoodsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
