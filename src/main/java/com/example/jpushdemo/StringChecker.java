/*
 * Null is tested first, so trim() never runs on a null reference.
 */
package com.example.jpushdemo;

/**
 * 字符串判空（null、空串或只有空白都算空）
 */
public class StringChecker {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
