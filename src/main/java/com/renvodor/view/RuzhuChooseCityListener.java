/*
 * Forwards clicks on the city field to onChooseCityClick, which opens the city chooser page.
 */
package com.renvodor.view;

import android.view.View;

public class RuzhuChooseCityListener implements View.OnClickListener {

    private final RuzhuBaseActivity activity;

    public RuzhuChooseCityListener(RuzhuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChooseCityClick(v);
    }
}
