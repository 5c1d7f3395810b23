/*
 * Forwards each click to onYesClick of the given VisitCarryActivity, which closes it.
 */
package com.renvodor.view;

import android.view.View;

public class YesClickListener implements View.OnClickListener {

    private final VisitCarryActivity activity;

    public YesClickListener(VisitCarryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onYesClick(v);
    }
}
