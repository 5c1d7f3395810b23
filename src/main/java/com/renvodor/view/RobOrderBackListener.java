/*
 * Click listener that closes the rob order screen by finishing the activity it was given.
 */
package com.renvodor.view;

import android.view.View;

public class RobOrderBackListener implements View.OnClickListener {

    private final RobOrderActivity activity;

    public RobOrderBackListener(RobOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
