/*
 * Checks text against two precompiled patterns: a mobile number is 11 digits, a 1 followed by 3 to
 * 9; an identity number is 17 digits plus a digit or X/x, or exactly 15 digits. Null fails both.
 */
package com.renvodor.view.utils.Tools;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexHelper {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern IDENTITY = Pattern.compile("^\\d{17}[\\dXx]$|^\\d{15}$");

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isIdentityNumber(String text) {
        return text != null && IDENTITY.matcher(text).matches();
    }
}
