/*
 * Forwards send-code clicks to the registration activity's onSendCodeClick, passing the clicked
 * view along unchanged.
 */
package com.renvodor.view;

import android.view.View;

public class RegistSendCodeClickListener implements View.OnClickListener {

    private final BaseRegistActivity activity;

    public RegistSendCodeClickListener(BaseRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendCodeClick(v);
    }
}
