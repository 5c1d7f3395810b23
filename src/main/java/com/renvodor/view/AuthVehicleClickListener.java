/*
 * Forwards clicks to BaseAuthenticationActivity.onVehicleClick, which lists the chosen city's
 * vehicles and requires a city first.
 */
package com.renvodor.view;

import android.view.View;

public class AuthVehicleClickListener implements View.OnClickListener {

    private final BaseAuthenticationActivity activity;

    public AuthVehicleClickListener(BaseAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onVehicleClick(v);
    }
}
