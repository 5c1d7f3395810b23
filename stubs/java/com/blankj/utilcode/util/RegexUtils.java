/*
 * Stand-in for AndroidUtilCode (com.blankj:utilcode, which needs androidx at run time): the
 * simple mobile number check (1 followed by ten digits).
 */
package com.blankj.utilcode.util;

public final class RegexUtils {
    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.toString().matches("^1\\d{10}$");
    }
}
