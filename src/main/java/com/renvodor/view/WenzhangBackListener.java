/*
 * Forwards each click to onBackClick of the given WenzhangBaseActivity, which closes it.
 */
package com.renvodor.view;

import android.view.View;

public class WenzhangBackListener implements View.OnClickListener {

    private final WenzhangBaseActivity activity;

    public WenzhangBackListener(WenzhangBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
