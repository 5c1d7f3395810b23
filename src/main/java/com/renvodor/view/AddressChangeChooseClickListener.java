/*
 * Forwards clicks to BaseAddressActivity.onChangeChooseClick, which opens ChooseAddressActivity to
 * pick a new location for the edited address.
 */
package com.renvodor.view;

import android.view.View;

public class AddressChangeChooseClickListener implements View.OnClickListener {

    private final BaseAddressActivity activity;

    public AddressChangeChooseClickListener(BaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChangeChooseClick(v);
    }
}
