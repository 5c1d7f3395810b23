/*
 * Shows the current account's id as text and closes when back is clicked.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.renvodor.view.utils.Tools.AccountUtils;

/**
 * 推荐码: 显示用户自己的推荐码 (邀请链接里的用户编号)
 */
public class TuiJianMaActivity extends AppCompatActivity {

    TextView tuiJianMaText;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        // String.valueOf turns whatever AccountUtils.getID returns into text; tuiJianMaText must
        // be assigned before this call.
        tuiJianMaText.setText(String.valueOf(AccountUtils.getID()));
    }

    void onBackClick(View view) {
        finish();
    }
}
