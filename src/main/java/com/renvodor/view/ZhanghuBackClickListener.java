/*
 * Forwards each click to onBackClick of the given ZhanghuActivityBase, which closes it.
 */
package com.renvodor.view;

import android.view.View;

public class ZhanghuBackClickListener implements View.OnClickListener {

    private final ZhanghuActivityBase activity;

    public ZhanghuBackClickListener(ZhanghuActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
