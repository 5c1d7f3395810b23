/*
 * Forwards clicks on the code image to the registration activity's onCodeImageClick, passing the
 * clicked view.
 */
package com.renvodor.view;

import android.view.View;

public class RegistCodeImageClickListener implements View.OnClickListener {

    private final BaseRegistActivity activity;

    public RegistCodeImageClickListener(BaseRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCodeImageClick(v);
    }
}
