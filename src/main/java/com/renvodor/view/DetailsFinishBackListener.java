/*
 * Forwards every click to AppBaseActivity.onFinishBackClick, handing over the clicked view; the
 * activity is fixed once at construction.
 */
package com.renvodor.view;

import android.view.View;

public class DetailsFinishBackListener implements View.OnClickListener {

    private final AppBaseActivity activity;

    public DetailsFinishBackListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFinishBackClick(v);
    }
}
