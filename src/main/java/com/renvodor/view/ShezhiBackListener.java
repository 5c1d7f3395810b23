/*
 * Forwards each click to onBackClick of the given ShezhiBaseActivity, which closes that activity.
 */
package com.renvodor.view;

import android.view.View;

public class ShezhiBackListener implements View.OnClickListener {

    private final ShezhiBaseActivity activity;

    public ShezhiBackListener(ShezhiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
