/*
 * Forwards each click to CompanyNameBaseActivity.onSingleDetailClick, which checks the detail
 * radio and shows the detail layout instead of the status one.
 */
package com.renvodor.view;

import android.view.View;

public class CompanyNameSingleDetailClickListener implements View.OnClickListener {

    private final CompanyNameBaseActivity activity;

    public CompanyNameSingleDetailClickListener(CompanyNameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSingleDetailClick(v);
    }
}
