/*
 * Simple dialog with an optional title, message and up to two buttons. Each setter makes its view
 * visible only when given non-empty text. Both buttons dismiss the dialog before running their
 * click listener.
 */
package com.renvodor.view.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvodor.view.R;

/**
 * 提示 dialog
 */
public class PromptDialog extends Dialog {
    public PromptDialog(Context context) {
        this(context, 0);
    }

    /**
     * Both shorter constructors end up creating a cancelable dialog with no cancel listener.
     */
    public PromptDialog(Context context, int theme) {
        this(context, true, null);
    }


    public PromptDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContentView(R.layout.dialog_prompt);
    }

    /**
     * Overloads Dialog.setTitle for String arguments. Null or empty text returns early and leaves
     * the title view as it is.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) return;
        TextView tv = (TextView) findViewById(R.id.prompt_title);
        tv.setText(title);
        tv.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) return;
        TextView tv = (TextView) findViewById(R.id.prompt_msg);
        tv.setText(message);
        tv.setVisibility(View.VISIBLE);
    }

    public void setBtn(String text, String text2, View.OnClickListener o1, View.OnClickListener o2) {
        // With both labels empty, nothing is shown, including the button spacer.
        if(TextUtils.isEmpty(text) && TextUtils.isEmpty(text2)) return;
        findViewById(R.id.prompt_btn_space).setVisibility(View.VISIBLE);
        // text2 and o2 go to prompt_sub, and text and o1 go to prompt_clean. A listener is only
        // attached to a button whose text is non-empty.
        if (!TextUtils.isEmpty(text2)) {
            TextView tv = (TextView) findViewById(R.id.prompt_sub);
            tv.setText(text2);
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(v -> {
                // Dismisses first, then runs o2 with the tapped view.
                PromptDialog.this.dismiss();
                o2.onClick(v);
            });
        }
        if (!TextUtils.isEmpty(text)) {
            TextView tv = (TextView) findViewById(R.id.prompt_clean);
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(v -> {
                PromptDialog.this.dismiss();
                o1.onClick(v);
            });
        }
    }
}
