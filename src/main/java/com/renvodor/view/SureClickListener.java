/*
 * Forwards each click to onSureClick of the given VisitCarryActivity, with the clicked view.
 */
package com.renvodor.view;

import android.view.View;

public class SureClickListener implements View.OnClickListener {

    private final VisitCarryActivity activity;

    public SureClickListener(VisitCarryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSureClick(v);
    }
}
