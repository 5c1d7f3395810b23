/*
 * Forwards clicks to BaseAuthenticationActivity.onWorkTypeClick, which offers full-time or
 * part-time and stores the chosen index.
 */
package com.renvodor.view;

import android.view.View;

public class AuthWorkTypeClickListener implements View.OnClickListener {

    private final BaseAuthenticationActivity activity;

    public AuthWorkTypeClickListener(BaseAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onWorkTypeClick(v);
    }
}
