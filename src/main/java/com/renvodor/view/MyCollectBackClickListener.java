/*
 * Forwards back-button clicks on the collection screen to the activity's onBackClick, together
 * with the clicked view.
 */
package com.renvodor.view;

import android.view.View;

public class MyCollectBackClickListener implements View.OnClickListener {

    private final BaseMyCollectActivity activity;

    public MyCollectBackClickListener(BaseMyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
