/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): app
 * package name, icon and exit.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Process;

import java.util.ArrayList;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static Drawable getAppIcon() {
        return Utils.getApp().getApplicationInfo().loadIcon(Utils.getApp().getPackageManager());
    }

    /** Finishes every activity, then ends the process. */
    public static void exitApp() {
        Utils.getApp();
        for (Activity activity : new ArrayList<>(Utils.ACTIVITIES)) activity.finish();
        Process.killProcess(Process.myPid());
    }
}
