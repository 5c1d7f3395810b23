/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): device
 * maker and model from Build.
 */
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** The model without blanks, e.g. "Pixel 4" gives "Pixel4". */
    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim().replaceAll("\\s*", "");
    }
}
