/*
 * Forwards each click on its view to onAccountClick of the ShezhiBaseActivity given at
 * construction, passing the view along.
 */
package com.renvodor.view;

import android.view.View;

public class ShezhiAccountListener implements View.OnClickListener {

    private final ShezhiBaseActivity activity;

    public ShezhiAccountListener(ShezhiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAccountClick(v);
    }
}
