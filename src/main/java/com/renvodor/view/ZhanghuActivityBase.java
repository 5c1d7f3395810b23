/*
 * Shows the logged-in phone number from AccountUtils and opens ChangeZhanghuActivity_ or
 * ChangePasswordActivity_ from its two entries.
 */
package com.renvodor.view;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.renvodor.view.utils.Tools.AccountUtils;

/**
 * 账户与安全：显示登录账号，进入更换手机号与修改密码
 */
public class ZhanghuActivityBase extends AppCompatActivity {

    TextView loginNameView;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void refresh() {
        // Reads the number again on each call, so calling refresh after a change elsewhere updates
        // the label.
        loginNameView.setText(AccountUtils.getTel());
    }

    void onBackClick(View view) {
        finish();
    }

    void onNameClick(View view) {
        startActivity(new Intent(this, ChangeZhanghuActivity_.class));
    }

    void onPasswordClick(View view) {
        startActivity(new Intent(this, ChangePasswordActivity_.class));
    }
}
