/*
 * Forwards back-button clicks to the registration activity's onBackClick, passing the clicked view
 * along.
 */
package com.renvodor.view;

import android.view.View;

public class RegistBackClickListener implements View.OnClickListener {

    private final BaseRegistActivity activity;

    public RegistBackClickListener(BaseRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
