/*
 * Forwards every click on the view it is set on to BaseChangePasswordActivity.onBackClick, passing
 * the clicked view through.
 */
package com.renvodor.view;

import android.view.View;

public class ChangePasswordBackListener implements View.OnClickListener {

    private final BaseChangePasswordActivity activity;

    public ChangePasswordBackListener(BaseChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
