/*
 * Forwards every click on the view it is set on to BaseChangeZhanghuActivity.onToEmailClick,
 * passing the clicked view through.
 */
package com.renvodor.view;

import android.view.View;

public class ChangeZhanghuToEmailListener implements View.OnClickListener {

    private final BaseChangeZhanghuActivity activity;

    public ChangeZhanghuToEmailListener(BaseChangeZhanghuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onToEmailClick(v);
    }
}
