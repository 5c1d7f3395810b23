/*
 * Forwards each click to onFeeBackClick of the given ShezhiBaseActivity, returning it to the entry
 * panel.
 */
package com.renvodor.view;

import android.view.View;

public class ShezhiFeeBackListener implements View.OnClickListener {

    private final ShezhiBaseActivity activity;

    public ShezhiFeeBackListener(ShezhiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFeeBackClick(v);
    }
}
