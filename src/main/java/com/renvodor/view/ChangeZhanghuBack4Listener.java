/*
 * Forwards every click on the view it is set on to BaseChangeZhanghuActivity.onBack4Click, passing
 * the clicked view through.
 */
package com.renvodor.view;

import android.view.View;

public class ChangeZhanghuBack4Listener implements View.OnClickListener {

    private final BaseChangeZhanghuActivity activity;

    public ChangeZhanghuBack4Listener(BaseChangeZhanghuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBack4Click(v);
    }
}
