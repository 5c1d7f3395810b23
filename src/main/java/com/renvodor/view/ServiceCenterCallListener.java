/*
 * Forwards call clicks to onCallClick, which dials the customer service number from string
 * resources.
 */
package com.renvodor.view;

import android.view.View;

public class ServiceCenterCallListener implements View.OnClickListener {

    private final ServiceCenterBaseActivity activity;

    public ServiceCenterCallListener(ServiceCenterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCallClick(v);
    }
}
