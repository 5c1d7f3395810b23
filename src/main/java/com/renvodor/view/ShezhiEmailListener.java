/*
 * Forwards each click to onEmailClick of the given ShezhiBaseActivity, with the clicked view.
 */
package com.renvodor.view;

import android.view.View;

public class ShezhiEmailListener implements View.OnClickListener {

    private final ShezhiBaseActivity activity;

    public ShezhiEmailListener(ShezhiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmailClick(v);
    }
}
