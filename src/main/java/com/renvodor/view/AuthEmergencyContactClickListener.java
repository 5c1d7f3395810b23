/*
 * Forwards clicks to BaseAuthenticationActivity.onEmergencyContactClick, which opens
 * EmergencycontactActivity; the newest contact is read back when the form resumes.
 */
package com.renvodor.view;

import android.view.View;

public class AuthEmergencyContactClickListener implements View.OnClickListener {

    private final BaseAuthenticationActivity activity;

    public AuthEmergencyContactClickListener(BaseAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onEmergencyContactClick(v);
    }
}
