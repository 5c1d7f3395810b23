/*
 * Coupon query body built by one of three overloads; any field an overload omits stays null.
 */
package com.renvodor.view.bean.param;

/**
 * 获取优惠券, source 为券的类别
 */
public class CashCouponParam {
    private String source;
    /**
     * Boxed Double, so an omitted amount or coordinate stays null instead of reading as 0.0.
     */
    private Double price;//订单金额
    private Double lat;
    private Double lng;

    public CashCouponParam(String source) {
        this.source = source;
    }

    public CashCouponParam(String source, Double price) {
        this.source = source;
        this.price = price;
    }

    public CashCouponParam(String source, Double price, Double lat, Double lng) {
        this.source = source;
        this.price = price;
        this.lat = lat;
        this.lng = lng;
    }
}
