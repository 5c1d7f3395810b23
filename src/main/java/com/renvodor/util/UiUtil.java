/*
 * Shows toasts and tracks at most one loading dialog. showLoading keeps the dialog it opens in a
 * static field, and hideLoading dismisses it if it is still showing, then clears the field.
 */
package com.renvodor.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 界面提示：吐司与加载框
 */
public class UiUtil {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    private static ProgressDialog loading;

    public static ProgressDialog showLoading(int messageId, Context context) {
        // The dialog is indeterminate and cancelable. A second call overwrites the reference, so
        // hideLoading then affects only the newer dialog.
        return loading = ProgressDialog.show(context, null, context.getString(messageId), true, true);
    }

    public static void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
