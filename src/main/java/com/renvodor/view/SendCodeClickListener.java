/*
 * Forwards send-code clicks to YouxiangActivityBase's onSendCodeClick, passing the clicked view
 * along unchanged.
 */
package com.renvodor.view;

import android.view.View;

public class SendCodeClickListener implements View.OnClickListener {

    private final YouxiangActivityBase activity;

    public SendCodeClickListener(YouxiangActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSendCodeClick(v);
    }
}
