/*
 * Forwards every click on the view it is set on to BaseChangeZhanghuActivity.onNext2Click, passing
 * the clicked view through.
 */
package com.renvodor.view;

import android.view.View;

public class ChangeZhanghuNext2Listener implements View.OnClickListener {

    private final BaseChangeZhanghuActivity activity;

    public ChangeZhanghuNext2Listener(BaseChangeZhanghuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNext2Click(v);
    }
}
