/*
 * Forwards clicks to BaseAddressActivity.onBackClick, which closes the whole address screen
 * whichever panel is showing.
 */
package com.renvodor.view;

import android.view.View;

public class AddressBackClickListener implements View.OnClickListener {

    private final BaseAddressActivity activity;

    public AddressBackClickListener(BaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
