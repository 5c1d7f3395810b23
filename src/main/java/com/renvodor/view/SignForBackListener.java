/*
 * Closes the given SignForActivity on any click by calling its finish directly, not through a
 * handler method.
 */
package com.renvodor.view;

import android.view.View;

public class SignForBackListener implements View.OnClickListener {

    private final SignForActivity activity;

    public SignForBackListener(SignForActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
