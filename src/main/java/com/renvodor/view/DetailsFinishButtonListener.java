/*
 * Forwards every click to AppBaseActivity.onFinishClick, handing over the clicked view; the
 * activity is fixed once at construction.
 */
package com.renvodor.view;

import android.view.View;

public class DetailsFinishButtonListener implements View.OnClickListener {

    private final AppBaseActivity activity;

    public DetailsFinishButtonListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFinishClick(v);
    }
}
