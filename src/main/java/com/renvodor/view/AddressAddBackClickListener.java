/*
 * Forwards clicks to BaseAddressActivity.onAddBackClick, which leaves the add panel and shows the
 * address list again.
 */
package com.renvodor.view;

import android.view.View;

public class AddressAddBackClickListener implements View.OnClickListener {

    private final BaseAddressActivity activity;

    public AddressAddBackClickListener(BaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onAddBackClick(v);
    }
}
