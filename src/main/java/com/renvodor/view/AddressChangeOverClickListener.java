/*
 * Forwards clicks to BaseAddressActivity.onChangeOverClick, which validates the change form and
 * sends the edited address through the presenter.
 */
package com.renvodor.view;

import android.view.View;

public class AddressChangeOverClickListener implements View.OnClickListener {

    private final BaseAddressActivity activity;

    public AddressChangeOverClickListener(BaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onChangeOverClick(v);
    }
}
