/*
 * Click listener that closes the express screen by finishing the activity it was given.
 */
package com.renvodor.view;

import android.view.View;

public class ExpressBackClickListener implements View.OnClickListener {

    private final ExpressActivity activity;

    public ExpressBackClickListener(ExpressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
