/*
 * Forwards clicks to BaseAddressActivity.onAddOverClick, which validates the add form and saves
 * the new address through the presenter.
 */
package com.renvodor.view;

import android.view.View;

public class AddressAddOverClickListener implements View.OnClickListener {

    private final BaseAddressActivity activity;

    public AddressAddOverClickListener(BaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddOverClick(v);
    }
}
