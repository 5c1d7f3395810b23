/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): dp to
 * px.
 */
package com.blankj.utilcode.util;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
