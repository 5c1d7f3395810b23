/*
 * Tells whether a click came less than a second after the last accepted one. The state is static,
 * so it is shared across the whole app.
 */
package com.renvodor.view.utils;

import android.os.SystemClock;

/**
 * 防重复点击：距上一次有效点击不足 1 秒的点击算作连击
 */
public class ClickUtils {

    private static final long INTERVAL = 1000;
    private static long sLastClickTime;

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not move sLastClickTime, so clicks at t, t+600 and t+1100 ms give
        // false, true, false. Zero means no click has been accepted yet.
        if (sLastClickTime != 0 && now - sLastClickTime < INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
