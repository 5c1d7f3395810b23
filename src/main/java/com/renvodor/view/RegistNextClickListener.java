/*
 * Forwards next-button clicks to the registration activity's onNextClick, passing the clicked view
 * along unchanged.
 */
package com.renvodor.view;

import android.view.View;

public class RegistNextClickListener implements View.OnClickListener {

    private final BaseRegistActivity activity;

    public RegistNextClickListener(BaseRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNextClick(v);
    }
}
