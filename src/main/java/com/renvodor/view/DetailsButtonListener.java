/*
 * Forwards every click to AppBaseActivity.onDetailsClick, handing over the clicked view; the
 * activity is fixed at construction.
 */
package com.renvodor.view;

import android.view.View;

public class DetailsButtonListener implements View.OnClickListener {

    private final AppBaseActivity activity;

    public DetailsButtonListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDetailsClick(v);
    }
}
