/*
 * Spells 0 to 99 as Chinese numerals; negatives and values from 100 up come back as plain digits.
 */
package com.renvodor.view.utils;

/**
 * 数字转中文序号（1 → 一，12 → 十二，25 → 二十五）
 */
public class NumberUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static String format(int number) {
        if (number < 0 || number >= 100) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        // A tens digit of 1 is left out and a zero ones digit is dropped: 12 splits into 1 and 2
        // and gives 十二, while 20 gives 二十.
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + (ones == 0 ? "" : DIGITS[ones]);
    }
}
