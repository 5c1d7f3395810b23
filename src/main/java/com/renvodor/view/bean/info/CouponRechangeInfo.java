/*
 * Holds a coupon response whose data maps string keys to lists of CouponRechange, which adds
 * nothing to CouponInfo.DataBean, so grouped coupons keep the same fields and saving rule.
 */
package com.renvodor.view.bean.info;

import java.util.List;
import java.util.Map;

/**
 * 按分组的充值券 (POST /app/user/getCashCouponList, source 3)
 */
public class CouponRechangeInfo {
    private String code;
    private String message;
    private Map<String, List<CouponRechange>> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, List<CouponRechange>> getData() {
        return data;
    }

    public static class CouponRechange extends CouponInfo.DataBean {

    }
}
