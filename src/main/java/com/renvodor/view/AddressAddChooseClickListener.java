/*
 * Forwards clicks to BaseAddressActivity.onAddChooseClick, which opens ChooseAddressActivity to
 * pick the location for a new address.
 */
package com.renvodor.view;

import android.view.View;

public class AddressAddChooseClickListener implements View.OnClickListener {

    private final BaseAddressActivity activity;

    public AddressAddChooseClickListener(BaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddChooseClick(v);
    }
}
