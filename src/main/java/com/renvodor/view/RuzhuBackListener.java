/*
 * Forwards back-button clicks to the merchant entry activity's onBackClick, which finishes that
 * screen.
 */
package com.renvodor.view;

import android.view.View;

public class RuzhuBackListener implements View.OnClickListener {

    private final RuzhuBaseActivity activity;

    public RuzhuBackListener(RuzhuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
