package com.renvodor.view;

import android.view.View;
import android.widget.Toast;

/**
 * 签收: 收件人出示的签收码是四位数字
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
        } else if (!code.matches("\\d{4}")) {
            Toast.makeText(activity, "签收码为四位数字", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "签收成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
