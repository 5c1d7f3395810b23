/*
 * Provides an addition on doubles done in decimal, an input filter that rejects emoji ranges, and
 * whitespace stripping.
 */
package com.renvodor.view.utils.Tools;

import android.text.InputFilter;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 文本与金额工具
 */
public class TextUtils {

    private static final Pattern EMOJI = Pattern.compile(
            "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\ud83e\\udc00-\\ud83e\\udfff]|[\\u2600-\\u27ff]");

    /**
     * 精确相加（避免 0.1 + 0.2 的浮点误差）
     */
    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so 0.1 and 0.2 add to exactly 0.3
        // instead of 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 禁止输入表情
     */
    public static InputFilter[] getEmojiFilters() {
        InputFilter emojiFilter = (source, start, end, dest, dstart, dend) ->
                EMOJI.matcher(source).find() ? "" : null;
        return new InputFilter[]{emojiFilter};
    }

    public static String removeBlank(String text) {
        return text == null ? null : text.replaceAll("\\s", "");
    }
}
