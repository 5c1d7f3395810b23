/*
 * Forwards each click to onNameClick of the given ZhanghuActivityBase, opening
 * ChangeZhanghuActivity_.
 */
package com.renvodor.view;

import android.view.View;

public class ZhanghuNameClickListener implements View.OnClickListener {

    private final ZhanghuActivityBase activity;

    public ZhanghuNameClickListener(ZhanghuActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onNameClick(v);
    }
}
