/*
 * Forwards back clicks on the second registration step to the registration activity's
 * onRegist2BackClick.
 */
package com.renvodor.view;

import android.view.View;

public class Regist2BackClickListener implements View.OnClickListener {

    private final BaseRegistActivity activity;

    public Regist2BackClickListener(BaseRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRegist2BackClick(v);
    }
}
