/*
 * Follows the same single-dialog pattern as LoadingAnimatorUtils, but with a LoadingProgressDialog
 * that callers reach through dialog() to update its progress. Showing cancels any earlier dialog
 * first. Cancelling dismisses a visible dialog and always clears the reference.
 */
package com.renvodor.view.utils.Tools;

import android.app.Activity;
import android.content.Context;

import com.renvodor.view.mvp.view.dialog.LoadingProgressDialog;

/**
 * 全局进度框（显示“已完成/总数”）：同一时间只显示一个
 */
public class LoadingProgressUtils {

    private static final LoadingProgressUtils INSTANCE = new LoadingProgressUtils();
    private LoadingProgressDialog mDialog;

    public static LoadingProgressUtils getInstance() {
        return INSTANCE;
    }

    public void showLoadingAnimator(Context context, boolean cancelable) {
        // Cancelling first keeps at most one progress dialog referenced, even when this call then
        // returns early.
        cancelLoadingAnimator();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        mDialog = new LoadingProgressDialog(context);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * 当前显示的进度框，未显示时为 null
     */
    public LoadingProgressDialog dialog() {
        // Null before the first show, after cancel, and when show skipped a null or finishing
        // context, so callers must check it.
        return mDialog;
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
            mDialog = null;
        }
    }
}
