/*
 * On click, reads the trimmed signForInput text of the given SignForActivity and shows a toast
 * asking for the code when it is empty; input that is only whitespace counts as empty.
 */
package com.renvodor.view;

import android.view.View;
import android.widget.Toast;

/**
 * 签收: 校验签收码已填；程序没有签收的接口，不报结果
 */
public class SignForTextListener implements View.OnClickListener {

    private final SignForActivity activity;

    public SignForTextListener(SignForActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.signForInput.getText().toString().trim();
        if (code.isEmpty()) {
            Toast.makeText(activity, "请输入签收码", Toast.LENGTH_SHORT).show();
        }
    }
}
