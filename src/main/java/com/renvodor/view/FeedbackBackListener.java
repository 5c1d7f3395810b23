/*
 * Forwards clicks to onFeedbackBackClick, which hides the feedback panel and shows the service
 * panel again.
 */
package com.renvodor.view;

import android.view.View;

public class FeedbackBackListener implements View.OnClickListener {

    private final ServiceCenterBaseActivity activity;

    public FeedbackBackListener(ServiceCenterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFeedbackBackClick(v);
    }
}
