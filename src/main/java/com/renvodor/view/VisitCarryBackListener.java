/*
 * Forwards each click to onBackClick of the given VisitCarryActivity, which closes it.
 */
package com.renvodor.view;

import android.view.View;

public class VisitCarryBackListener implements View.OnClickListener {

    private final VisitCarryActivity activity;

    public VisitCarryBackListener(VisitCarryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
