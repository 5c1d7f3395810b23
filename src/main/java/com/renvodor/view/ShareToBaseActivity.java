/*
 * Shares a plain-text invite link that carries the current account id through the system chooser;
 * back just finishes the screen.
 */
package com.renvodor.view;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.renvodor.view.utils.Tools.AccountUtils;

/**
 * 分享: 把邀请链接交给系统的分享
 */
public class ShareToBaseActivity extends AppCompatActivity {

    Button shareButton;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
    }

    void onShareClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The account id fills the %s slot of the link.
        intent.putExtra(Intent.EXTRA_TEXT, String.format("http://cdn.app.example/clientInvite.html?userId=%s", AccountUtils.getID()));
        // The chooser title reuses the share button's label.
        startActivity(Intent.createChooser(intent, shareButton.getText()));
    }

    void onBackClick(View view) {
        finish();
    }
}
