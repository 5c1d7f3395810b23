/*
 * Forwards clicks to BaseAddressActivity.onDeleteClick, which deletes the address open in the
 * change panel and then reloads the list.
 */
package com.renvodor.view;

import android.view.View;

public class AddressDeleteClickListener implements View.OnClickListener {

    private final BaseAddressActivity activity;

    public AddressDeleteClickListener(BaseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onDeleteClick(v);
    }
}
