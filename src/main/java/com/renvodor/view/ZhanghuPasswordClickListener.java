/*
 * Forwards each click to onPasswordClick of the given ZhanghuActivityBase, opening
 * ChangePasswordActivity_.
 */
package com.renvodor.view;

import android.view.View;

public class ZhanghuPasswordClickListener implements View.OnClickListener {

    private final ZhanghuActivityBase activity;

    public ZhanghuPasswordClickListener(ZhanghuActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPasswordClick(v);
    }
}
