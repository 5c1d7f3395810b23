/*
 * Forwards each click to finish on the given SuperMarketActivity, closing it.
 */
package com.renvodor.view;

import android.view.View;

public class SuperMarketBackListener implements View.OnClickListener {

    private final SuperMarketActivity activity;

    public SuperMarketBackListener(SuperMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
