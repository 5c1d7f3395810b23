/*
 * Forwards every click on the view it is set on to BaseChangeZhanghuActivity.onSendCodeClick,
 * passing the clicked view through.
 */
package com.renvodor.view;

import android.view.View;

public class ChangeZhanghuSendCodeListener implements View.OnClickListener {

    private final BaseChangeZhanghuActivity activity;

    public ChangeZhanghuSendCodeListener(BaseChangeZhanghuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendCodeClick(v);
    }
}
