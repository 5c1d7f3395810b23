/*
 * Gives the upper-case initial of a string's first character. ASCII letters map directly, while
 * other characters are encoded in GB2312 and matched to a section of SECTION_START by their
 * zone-position code. Null, empty or unmatched input yields "#". One shared instance is exposed
 * through getInstance, and it holds no state.
 */
package com.renvodor.view.utils.Tools;

import java.nio.charset.Charset;

/**
 * 汉字取拼音首字母：GB2312 一级汉字按拼音排序，按区位码所在区段得出首字母
 */
public class ChineseCharToEn {

    /**
     * Section i runs from SECTION_START[i] up to, but not including, SECTION_START[i + 1] and maps
     * to LETTERS[i]; this array has one more entry than LETTERS, so the last section has an end.
     */
    private static final int[] SECTION_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
    private static final ChineseCharToEn INSTANCE = new ChineseCharToEn();

    public static ChineseCharToEn getInstance() {
        return INSTANCE;
    }

    /**
     * 首字的大写首字母；字母原样转大写，无法识别时返回 "#"
     */
    public String getFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return "#";
        }
        char c = text.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        // Fewer than two bytes means the character has no double-byte GB2312 code.
        if (bytes.length < 2) {
            return "#";
        }
        // Each byte minus 160 gives zone and position, combined as zone*100+position: bytes 176
        // and 161 give 16*100+1 = 1601, the first value of section A.
        int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
                return LETTERS[i];
            }
        }
        return "#";
    }
}
