/*
 * Forwards every click on the view it is set on to BaseChangeZhanghuActivity.onSendNewCodeClick,
 * passing the clicked view through.
 */
package com.renvodor.view;

import android.view.View;

public class ChangeZhanghuSendNewCodeListener implements View.OnClickListener {

    private final BaseChangeZhanghuActivity activity;

    public ChangeZhanghuSendNewCodeListener(BaseChangeZhanghuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendNewCodeClick(v);
    }
}
