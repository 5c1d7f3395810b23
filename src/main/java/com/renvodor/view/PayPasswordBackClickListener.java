/*
 * Click listener that closes the pay password screen by finishing the activity it was given.
 */
package com.renvodor.view;

import android.view.View;

public class PayPasswordBackClickListener implements View.OnClickListener {

    private final PayPasswordActivity activity;

    public PayPasswordBackClickListener(PayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
