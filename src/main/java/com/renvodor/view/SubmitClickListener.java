/*
 * Forwards each click to onSubmitClick of the given YouxiangActivityBase, with the clicked view.
 */
package com.renvodor.view;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {

    private final YouxiangActivityBase activity;

    public SubmitClickListener(YouxiangActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSubmitClick(v);
    }
}
