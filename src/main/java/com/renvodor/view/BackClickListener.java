/*
 * Forwards each click on its view to TuiJianMaActivity.onBackClick and passes along the clicked
 * view.
 */
package com.renvodor.view;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    private final TuiJianMaActivity activity;

    public BackClickListener(TuiJianMaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
