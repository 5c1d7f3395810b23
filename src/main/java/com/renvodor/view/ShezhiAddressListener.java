/*
 * Forwards each click to onAddressClick of the ShezhiBaseActivity it was built with, passing the
 * clicked view through.
 */
package com.renvodor.view;

import android.view.View;

public class ShezhiAddressListener implements View.OnClickListener {

    private final ShezhiBaseActivity activity;

    public ShezhiAddressListener(ShezhiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddressClick(v);
    }
}
