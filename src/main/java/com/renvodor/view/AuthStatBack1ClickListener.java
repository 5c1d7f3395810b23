/*
 * Forwards clicks to BaseAuthenticationActivity.onStatBack1Click, which closes the form just as
 * the other back handlers do.
 */
package com.renvodor.view;

import android.view.View;

public class AuthStatBack1ClickListener implements View.OnClickListener {

    private final BaseAuthenticationActivity activity;

    public AuthStatBack1ClickListener(BaseAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onStatBack1Click(v);
    }
}
