/*
 * Forwards clicks to BaseAuthenticationActivity.onBackClick, which closes the authentication form
 * without saving anything.
 */
package com.renvodor.view;

import android.view.View;

public class AuthBackClickListener implements View.OnClickListener {

    private final BaseAuthenticationActivity activity;

    public AuthBackClickListener(BaseAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
