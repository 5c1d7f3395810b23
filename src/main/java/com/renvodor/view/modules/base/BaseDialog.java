/*
 * Base dialog that applies a default style when no theme is given and can expand to a full-screen
 * window that keeps the screen on. It also cannot be dismissed with the back key or by a touch
 * outside it. Subclasses choose the fullscreen flag and theme through the protected constructor,
 * and onCreate applies the window setup.
 */
package com.renvodor.view.modules.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.renvodor.view.R;

public class BaseDialog extends Dialog {

    protected final Context mContext;
    /**
     * Returning true for KEYCODE_BACK consumes the back press, so the dialog is not cancelled.
     * Every other key returns false and keeps its normal handling.
     */
    private DialogInterface.OnKeyListener keyListener = new OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * 是否是全屏显示
     */
    private final boolean isFullScreen;

    protected BaseDialog(@NonNull Context paramContext, boolean fullscreen, int theme) {
        // A theme of 0 or less falls back to R.style.Dialog_Style_Base; for example, passing 0
        // gives the base style.
        super(paramContext, theme > 0 ? theme : R.style.Dialog_Style_Base);
        isFullScreen = fullscreen;
        mContext = paramContext.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen) {
            Window window = getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
        setOnKeyListener(keyListener);
        setCanceledOnTouchOutside(false);
    }
}
