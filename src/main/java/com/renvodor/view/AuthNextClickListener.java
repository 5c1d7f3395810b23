/*
 * Forwards clicks to BaseAuthenticationActivity.onNextClick, which checks every field and passes
 * the form on to the document upload screen.
 */
package com.renvodor.view;

import android.view.View;

public class AuthNextClickListener implements View.OnClickListener {

    private final BaseAuthenticationActivity activity;

    public AuthNextClickListener(BaseAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClick(v);
    }
}
