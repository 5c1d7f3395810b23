/*
 * Forwards every click on the view it is set on to BaseChangeZhanghuActivity.onBack1Click, passing
 * the clicked view through.
 */
package com.renvodor.view;

import android.view.View;

public class ChangeZhanghuBack1Listener implements View.OnClickListener {

    private final BaseChangeZhanghuActivity activity;

    public ChangeZhanghuBack1Listener(BaseChangeZhanghuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBack1Click(v);
    }
}
