/*
 * Shows a borderless progress spinner through one shared instance, keeping at most one dialog in
 * mDialog. Every show cancels the previous dialog first. cancelLoadingAnimator dismisses the
 * dialog if it is still showing and forgets it either way.
 */
package com.renvodor.view.utils.Tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 全局加载框：同一时间只显示一个
 */
public class LoadingAnimatorUtils {

    private static final LoadingAnimatorUtils INSTANCE = new LoadingAnimatorUtils();
    /**
     * Referencing the dialog also keeps its Activity reachable until cancel is called.
     */
    private Dialog mDialog;

    public static LoadingAnimatorUtils getInstance() {
        return INSTANCE;
    }

    public void showLoadingAnimator(Context context) {
        showLoadingAnimator(context, true);
    }

    public void showLoadingAnimator(Context context, boolean cancelable) {
        // Cancelling comes first, so even a call with a null or finishing context closes the old
        // spinner.
        cancelLoadingAnimator();
        // A finishing Activity cannot take a new window, so nothing is shown.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(new ProgressBar(context));
        if (mDialog.getWindow() != null) {
            // A transparent background leaves only the spinner visible, without the dialog frame.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.setCancelable(cancelable);
        // Outside taps never close it; cancelable only decides whether the back key does.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void cancelLoadingAnimator() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                try {
                    mDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // 所在页面已销毁
                }
            }
            // Cleared even if dismiss threw or the dialog was already hidden, so the next show
            // starts with no dialog held.
            mDialog = null;
        }
    }
}
