/*
 * Forwards back-button clicks on the personal order screen to the activity's onBackClick, passing
 * the view along.
 */
package com.renvodor.view;

import android.view.View;

public class PersonOrderBackClickListener implements View.OnClickListener {

    private final BasePersonOrderActivity activity;

    public PersonOrderBackClickListener(BasePersonOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
