/*
 * Forwards next clicks on the second registration step to the registration activity's
 * onRegist2NextClick.
 */
package com.renvodor.view;

import android.view.View;

public class Regist2NextClickListener implements View.OnClickListener {

    private final BaseRegistActivity activity;

    public Regist2NextClickListener(BaseRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRegist2NextClick(v);
    }
}
