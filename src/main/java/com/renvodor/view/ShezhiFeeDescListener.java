/*
 * Forwards each click to onFeeDescClick of the given ShezhiBaseActivity, which shows the fee web
 * panel.
 */
package com.renvodor.view;

import android.view.View;

public class ShezhiFeeDescListener implements View.OnClickListener {

    private final ShezhiBaseActivity activity;

    public ShezhiFeeDescListener(ShezhiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFeeDescClick(v);
    }
}
