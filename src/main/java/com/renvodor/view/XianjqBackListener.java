/*
 * Forwards each click to onBackClick of the given XianjqBaseActivity, which closes it.
 */
package com.renvodor.view;

import android.view.View;

public class XianjqBackListener implements View.OnClickListener {

    private final XianjqBaseActivity activity;

    public XianjqBackListener(XianjqBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
