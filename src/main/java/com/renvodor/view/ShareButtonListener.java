/*
 * Forwards share-button clicks to ShareToBaseActivity's onShareClick, which opens the system share
 * chooser.
 */
package com.renvodor.view;

import android.view.View;

public class ShareButtonListener implements View.OnClickListener {

    private final ShareToBaseActivity activity;

    public ShareButtonListener(ShareToBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onShareClick(v);
    }
}
