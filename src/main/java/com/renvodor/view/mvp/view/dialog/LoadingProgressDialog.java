/*
 * Plain dialog that shows progress as a current/maximum text label.
 */
package com.renvodor.view.mvp.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.renvodor.view.R;

/**
 * 进度提示框
 *
 */
public class LoadingProgressDialog extends Dialog {
    TextView mBarContent;
    int mMax=0;

    public LoadingProgressDialog(@NonNull Context context) {
        super(context, R.style.loadingDialog);
        setContentView(R.layout.dialog_loading_progess);
        initView();
        initViewListener();
    }

    private void initView() {
        mBarContent=(TextView)findViewById(R.id.process_bar_content);
    }

    /**
     * Shows pro against the last value given to setMax, so call setMax first. For example,
     * setMax(10) then setPro(3) shows 3/10; without setMax the label reads 3/0.
     */
    public void setPro(int pro){
        mBarContent.setText(pro+"/"+mMax);
    }

    public void setMax(int max){
        mMax=max;
    }

    private void initViewListener() {

    }
}
