/*
 * Forwards every click to AppBaseActivity.onBackClick, handing over the clicked view; the activity
 * is fixed at construction.
 */
package com.renvodor.view;

import android.view.View;

public class DetailsBackListener implements View.OnClickListener {

    private final AppBaseActivity activity;

    public DetailsBackListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
