/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): the
 * screen width in pixels.
 */
package com.blankj.utilcode.util;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
