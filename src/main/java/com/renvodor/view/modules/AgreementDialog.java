/*
 * Shows the agreement prompt, with two tappable document titles and agree and decline buttons.
 * onCreate builds the text through appendLink, which marks each title with a clickable span.
 * Tapping a title reports the document number and the dialog's current type. Either button first
 * dismisses the dialog and then reports the type. setType affects every later tap, because each
 * callback reads mType when it fires.
 */
package com.renvodor.view.modules;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.modules.base.BaseDialog;

/**
 * <b>功能描述：</b>用户协议与隐私政策弹窗 <br>
 * The back key and outside touches do nothing (BaseDialog), so the user must agree or decline.
 * The dialog's type is handed back with every callback, so the host knows which step showed it.
 */
public class AgreementDialog extends BaseDialog {

    /**
     * Agreement document 1: 用户使用协议. Document 2: 用户服务协议及隐私权政策.
     */
    public interface Callback {
        void showAgreement(int type, int requestType);

        void confirmAgreement(int type);

        void cancelAgreement(int type);
    }

    private final Callback mCallback;
    /**
     * Stays 1 unless setType is called.
     */
    private int mType = 1;

    public AgreementDialog(@NonNull Context context, Callback callback) {
        super(context, false, 0);
        mCallback = callback;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        TextView content = findViewById(R.id.agreement_content);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！在使用我们的服务前，请您仔细阅读并充分理解");
        // Each title is appended right after the text before it, so its span starts at the current
        // length. For example, the first title starts at the length of the opening sentence.
        appendLink(text, "《用户使用协议》", 1);
        text.append("和");
        appendLink(text, "《用户服务协议及隐私权政策》", 2);
        text.append("的全部条款。点击“同意”即表示您已阅读并同意上述协议，我们将尽全力保护您的个人信息安全。");
        content.setText(text);
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpans, and
        // the titles would do nothing.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.agreement_cancel).setOnClickListener(v -> {
            // The dialog is closed before the host is told, so the host reacts with the dialog
            // already gone.
            dismiss();
            // A null callback is allowed; the buttons then only close the dialog.
            if (mCallback != null) {
                mCallback.cancelAgreement(mType);
            }
        });
        findViewById(R.id.agreement_confirm).setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.confirmAgreement(mType);
            }
        });
    }

    /**
     * agreement is the document number passed to showAgreement. Tapping a title does not dismiss
     * the dialog, so it is still there after the document is shown.
     */
    private void appendLink(SpannableStringBuilder text, String title, int agreement) {
        int start = text.length();
        text.append(title);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mCallback != null) {
                    mCallback.showAgreement(agreement, mType);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws only the titles in this fixed color, with no underline; the rest of the
                // text keeps the TextView's style.
                ds.setColor(Color.parseColor("#FF8A00"));
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
