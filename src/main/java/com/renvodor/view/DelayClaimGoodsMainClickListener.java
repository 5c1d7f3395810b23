/*
 * Forwards every click to DelayClaimGoodsBaseActivity.onDelayClaimClick, which selects the
 * delay-claim tab and shows the location panel, passing the view on.
 */
package com.renvodor.view;

import android.view.View;

public class DelayClaimGoodsMainClickListener implements View.OnClickListener {

    private final DelayClaimGoodsBaseActivity activity;

    public DelayClaimGoodsMainClickListener(DelayClaimGoodsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDelayClaimClick(v);
    }
}
