/*
 * Forwards clicks to BaseAddressActivity.onChangeBackClick, which leaves the change panel without
 * saving and returns to the list.
 */
package com.renvodor.view;

import android.view.View;

public class AddressChangeBackClickListener implements View.OnClickListener {

    private final BaseAddressActivity activity;

    public AddressChangeBackClickListener(BaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChangeBackClick(v);
    }
}
