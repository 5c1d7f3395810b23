/*
 * Forwards each click to CompanyNameBaseActivity.onSingleStateClick, which checks the status radio
 * and shows the progress layout instead of the details.
 */
package com.renvodor.view;

import android.view.View;

public class CompanyNameSingleStateClickListener implements View.OnClickListener {

    private final CompanyNameBaseActivity activity;

    public CompanyNameSingleStateClickListener(CompanyNameBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSingleStateClick(v);
    }
}
