/*
 * Forwards back-button clicks to ShareToBaseActivity's onBackClick, which finishes that activity.
 */
package com.renvodor.view;

import android.view.View;

public class ShareToBackListener implements View.OnClickListener {

    private final ShareToBaseActivity activity;

    public ShareToBackListener(ShareToBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
