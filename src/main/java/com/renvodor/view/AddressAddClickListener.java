/*
 * Forwards clicks to BaseAddressActivity.onAddClick, which clears the add form and switches to the
 * add panel.
 */
package com.renvodor.view;

import android.view.View;

public class AddressAddClickListener implements View.OnClickListener {

    private final BaseAddressActivity activity;

    public AddressAddClickListener(BaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddClick(v);
    }
}
