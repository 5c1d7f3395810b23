/*
 * Simple dialog whose only button closes it; the layout is inflated in onCreate, so its views
 * exist only once the dialog is first shown.
 */
package com.renvodor.view.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.renvodor.view.R;

public class RewardSuccessDialog extends Dialog {

    public RewardSuccessDialog(Context context) {
        super(context, R.style.translateBottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_success);

        findViewById(R.id.dialog_reward_btn).setOnClickListener(view -> {
            dismiss();
        });

    }
}
