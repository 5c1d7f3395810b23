/*
 * Forwards about clicks to ShezhiBaseActivity's onAboutClick, passing the clicked view along
 * unchanged.
 */
package com.renvodor.view;

import android.view.View;

public class ShezhiAboutListener implements View.OnClickListener {

    private final ShezhiBaseActivity activity;

    public ShezhiAboutListener(ShezhiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAboutClick(v);
    }
}
