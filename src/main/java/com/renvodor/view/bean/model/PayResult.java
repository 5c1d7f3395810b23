/*
 * Parses an Alipay result string into its resultStatus and memo values and ignores every other
 * key; a null input leaves both fields null.
 */
package com.renvodor.view.bean.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果, 形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Each match is key={value}, where the value runs to the first closing brace. Example:
        // resultStatus={9000};memo={} gives resultStatus "9000" and memo "". A repeated key keeps
        // its last value.
        Matcher matcher = Pattern.compile("(\\w+)=\\{([^}]*)\\}").matcher(rawResult);
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }
}
