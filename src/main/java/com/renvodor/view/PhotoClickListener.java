/*
 * Forwards photo clicks to VisitCarryActivity's onPhotoClick, passing the clicked view along
 * unchanged.
 */
package com.renvodor.view;

import android.view.View;

public class PhotoClickListener implements View.OnClickListener {

    private final VisitCarryActivity activity;

    public PhotoClickListener(VisitCarryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPhotoClick(v);
    }
}
