/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): the
 * top activity.
 */
package com.blankj.utilcode.util;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The most recently created or resumed activity that is still alive, or null. */
    public static Activity getTopActivity() {
        Utils.getApp();
        for (Activity activity : Utils.ACTIVITIES) {
            if (!activity.isFinishing() && !activity.isDestroyed()) return activity;
        }
        return null;
    }
}
