/*
 * Forwards submit clicks to RuzhuBaseActivity's onSubmitClick, which validates and posts the
 * application.
 */
package com.renvodor.view;

import android.view.View;

public class RuzhuSubmitListener implements View.OnClickListener {

    private final RuzhuBaseActivity activity;

    public RuzhuSubmitListener(RuzhuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick(v);
    }
}
