/*
 * Checks an email address and a verification code when buttons are clicked, and answers with
 * toasts only; no request is sent.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvodor.view.utils.ResUtils;

/**
 * 绑定邮箱：程序没有邮箱服务，页面只做输入校验
 */
public class YouxiangActivityBase extends AppCompatActivity {

    EditText emailEditText;
    EditText codeEditText;
    Button sendCodeButton;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Trims the input, matches it against the platform EMAIL_ADDRESS pattern and shows a prompt
     * when it fails; both click handlers check this first.
     */
    private boolean emailOk() {
        boolean ok = Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString().trim()).matches();
        if (!ok) {
            ResUtils.showToast("请输入正确的邮箱");
        }
        return ok;
    }

    void onBackClick(View view) {
        finish();
    }

    void onSendCodeClick(View view) {
        if (emailOk()) {
            ResUtils.showToast("邮箱验证服务暂未开通");
        }
    }

    void onSubmitClick(View view) {
        if (emailOk()) {
            // Reached only for a valid email: a blank code brings a prompt for it, otherwise the
            // same toast as in onSendCodeClick is shown.
            ResUtils.showToast(codeEditText.getText().toString().trim().isEmpty() ? "请输入验证码" : "邮箱验证服务暂未开通");
        }
    }
}
