/*
 * Forwards clicks to BaseAuthenticationActivity.onStatBack2Click, which closes the form just as
 * the other back handlers do.
 */
package com.renvodor.view;

import android.view.View;

public class AuthStatBack2ClickListener implements View.OnClickListener {

    private final BaseAuthenticationActivity activity;

    public AuthStatBack2ClickListener(BaseAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onStatBack2Click(v);
    }
}
