/*
 * Two-button confirm dialog whose texts are held in a ShowData and applied to the views in
 * onCreate, when the dialog is first shown. setContent must come before setBtnMsg, and both must
 * come before the first show, because onCreate reads data only then. Each button calls its
 * listener if one is set, then dismisses.
 */
package com.renvodor.view.mvp.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvodor.view.R;

/**
 * 选择dialog
 *
 */
public class SelectMayBeDialog extends AppCompatDialog {

    private MayBeListener okClickListner;
    private MayBeListener cleanClickListner;
    /**
     * Null until setContent runs. While it is null, onCreate leaves every view as the layout
     * defines it.
     */
    private ShowData data;

    public SelectMayBeDialog(Context context) {
        super(context, R.style.SelectMayBe_Dialog);
    }

    protected SelectMayBeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_maybe);
        TextView clean = findViewById(R.id.dialog_maybe_clean);
        TextView ok = findViewById(R.id.dialog_maybe_ok);
        TextView title = findViewById(R.id.dialog_maybe_title);
        TextView msg = findViewById(R.id.dialog_maybe_msg);
        clean.setOnClickListener(view -> {
            if(cleanClickListner!=null){
                cleanClickListner.click(SelectMayBeDialog.this);
            }
            dismiss();
        });
        ok.setOnClickListener(view -> {
            if(okClickListner!=null){
                okClickListner.click(SelectMayBeDialog.this);
            }
            dismiss();
        });
        // An empty text leaves its view's visibility as set in the layout; only non-empty texts
        // are written and made visible.
        if(data!=null){
            if(!TextUtils.isEmpty(data.title)) {
                title.setText(data.title);
                title.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(data.msg)) {
                msg.setText(data.msg);
                msg.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(data.cleanBtn)) {
                clean.setText(data.cleanBtn);
                clean.setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(data.okBtn)){ok.setText(data.okBtn); ok.setVisibility(View.VISIBLE);}

        }
    }

    /**
     * 设置文本
     * @param title
     * @param msg
     */
    public void setContent(String title, String msg){
        // Replaces any earlier ShowData, so button texts set before this call are lost and fall
        // back to the defaults.
        this.data = new ShowData();
        this.data.title = title;
        this.data.msg = msg;
    }

    /**
     * 设置两个按钮文本
     * @param yesBtn
     * @param noBtn
     */
    public void setBtnMsg(String yesBtn, String noBtn){
        // Without an earlier setContent call there is nothing to store into, so the button texts
        // are dropped without notice.
        if(data == null){return;}
        this.data.okBtn = yesBtn;
        this.data.cleanBtn = noBtn;
    }

    /**
     * 设置回调
     * @param okClickListner
     */
    public void setOkClickListner(MayBeListener okClickListner) {
        this.okClickListner = okClickListner;
    }

    /**
     * 设置回调
     * @param cleanClickListner
     */
    public void setCleanClickListner(MayBeListener cleanClickListner) {
        this.cleanClickListner = cleanClickListner;
    }

    public interface MayBeListener {
        void click(SelectMayBeDialog dialog);
    }

    /**
     * If only setContent is called, these non-empty button defaults make onCreate show both
     * buttons.
     */
    public static class ShowData{
        String title = "";
        String msg = "";
        String okBtn = "确认";
        String cleanBtn = "取消";
    }
}
