/*
 * Forwards clicks to onFeedbackClick, which hides the service panel and shows the feedback form.
 */
package com.renvodor.view;

import android.view.View;

public class ServiceCenterFeedbackListener implements View.OnClickListener {

    private final ServiceCenterBaseActivity activity;

    public ServiceCenterFeedbackListener(ServiceCenterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFeedbackClick(v);
    }
}
