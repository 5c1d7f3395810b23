/*
 * Keeps one application Context in a static field and reads strings, colours and drawables through
 * it. getContext fills the field lazily from BaseApplication.getInstance, so callers work even
 * before init has run; init does the same assignment. showToast can be called from any thread
 * because it reposts itself to the main looper.
 */
package com.renvodor.view.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.renvodor.view.mvp.BaseApplication;

/**
 * 资源与提示：字符串、颜色、图片经 Application 取得
 */
public class ResUtils {

    /**
     * Holds the Application rather than an Activity, so no screen is kept alive by this static.
     */
    private static Context sContext;

    /**
     * 由 Application.onCreate 调用，记下正在启动的 Application
     */
    public static void init() {
        sContext = BaseApplication.getInstance();
    }

    public static Context getContext() {
        if (sContext == null) {
            init();
        }
        return sContext;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static void showToast(String message) {
        // A Toast needs a Looper thread; off the main thread the call is reposted, and that second
        // run takes this branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showToast(message));
        }
    }
}
