/*
 * Forwards every click on the view it is set on to BaseChangePasswordActivity.onOverClick, passing
 * the clicked view through.
 */
package com.renvodor.view;

import android.view.View;

public class ChangePasswordOverListener implements View.OnClickListener {

    private final BaseChangePasswordActivity activity;

    public ChangePasswordOverListener(BaseChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onOverClick(v);
    }
}
