/*
 * Forwards each click to onBackClick of the given YouxiangActivityBase, which closes it.
 */
package com.renvodor.view;

import android.view.View;

public class YouxiangBackClickListener implements View.OnClickListener {

    private final YouxiangActivityBase activity;

    public YouxiangBackClickListener(YouxiangActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
