/*
 * Forwards back-button clicks to the service center's onBackClick, which finishes the activity.
 */
package com.renvodor.view;

import android.view.View;

public class ServiceCenterBackListener implements View.OnClickListener {

    private final ServiceCenterBaseActivity activity;

    public ServiceCenterBackListener(ServiceCenterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
