/*
 * Forwards clicks to BaseAuthenticationActivity.onChooseCityClick, which asks for a province and
 * then a city from the server's area lists.
 */
package com.renvodor.view;

import android.view.View;

public class AuthChooseCityClickListener implements View.OnClickListener {

    private final BaseAuthenticationActivity activity;

    public AuthChooseCityClickListener(BaseAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChooseCityClick(v);
    }
}
