/*
 * Forwards each click to onLogoutClick of the given ShezhiBaseActivity, which logs out and closes
 * it.
 */
package com.renvodor.view;

import android.view.View;

public class ShezhiLogoutListener implements View.OnClickListener {

    private final ShezhiBaseActivity activity;

    public ShezhiLogoutListener(ShezhiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLogoutClick(v);
    }
}
