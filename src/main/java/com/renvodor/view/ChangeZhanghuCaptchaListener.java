/*
 * Forwards every click on the view it is set on to BaseChangeZhanghuActivity.onCaptchaClick,
 * passing the clicked view through.
 */
package com.renvodor.view;

import android.view.View;

public class ChangeZhanghuCaptchaListener implements View.OnClickListener {

    private final BaseChangeZhanghuActivity activity;

    public ChangeZhanghuCaptchaListener(BaseChangeZhanghuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCaptchaClick(v);
    }
}
