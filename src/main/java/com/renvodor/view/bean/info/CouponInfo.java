/*
 * Models a coupon list response and picks the coupons usable for an order. sort filters a DataBean
 * list by minPrice against the order amount, then orders what is left by DataBean.saving, so the
 * caller takes the last element as the best coupon. saving uses the order amount only for discount
 * coupons.
 */
package com.renvodor.view.bean.info;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 优惠券列表 (POST /app/user/getCashCouponList, GET app/user/getClientCashCouponLists)
 */
public class CouponInfo {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 订单金额可用的券(满减门槛不超过订单金额), 按优惠额从小到大排列, 最后一张最优惠;
     * 折扣券(price 为 0)的优惠额为 订单金额 * (10 - 折扣) / 10。 订单金额为 null 时不按门槛过滤
     */
    public static List<DataBean> sort(List<DataBean> list, Double price) {
        // Every path returns a new list, so callers may change it without touching the input list;
        // the beans themselves are shared, not copied.
        List<DataBean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (DataBean bean : list) {
            // The test is <=, so a minPrice equal to the amount still qualifies.
            if (price == null || bean.getMinPrice() <= price) {
                result.add(bean);
            }
        }
        // With no amount, every discount coupon ranks as saving 0, so it sorts before any fixed
        // coupon with a positive price.
        final double orderPrice = price == null ? 0 : price;
        // Example, amount 50: A (price 5, minPrice 30) saves 5; B (price 0, discount 8.5) saves 50
        // * 1.5 / 10 = 7.5; C (minPrice 60) is dropped; the result is A, B. Collections.sort is
        // stable, so ties keep their input order.
        Collections.sort(result, (a, b) -> Double.compare(a.saving(orderPrice), b.saving(orderPrice)));
        return result;
    }

    public static class DataBean {
        private int id;
        private Double price;//金额, 0 为折扣券
        private double discount;//折扣, 如 8.5
        private String discountString;
        private String districtDes;
        private double minPrice;//满多少可用
        private int num;
        private String remainNum;
        private String overDate;
        private String overDateDes;
        private int source;
        private int stat;
        private int isRechargeUse;
        private String createDate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Can be null when never set; setPrice takes a primitive, so after any call it is never
         * null.
         */
        public Double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public String getDiscountString() {
            return discountString;
        }

        public void setDiscountString(String discountString) {
            this.discountString = discountString;
        }

        public String getDistrictDes() {
            return districtDes;
        }

        public void setDistrictDes(String districtDes) {
            this.districtDes = districtDes;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(double minPrice) {
            this.minPrice = minPrice;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public void setOverDate(String overDate) {
            this.overDate = overDate;
        }

        public String getOverDateDes() {
            return overDateDes;
        }

        public void setOverDateDes(String overDateDes) {
            this.overDateDes = overDateDes;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setStat(int stat) {
            this.stat = stat;
        }

        public void setIsRechargeUse(int isRechargeUse) {
            this.isRechargeUse = isRechargeUse;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * Package-private ranking key for sort: a non-zero price is the saving itself, and
         * orderPrice is ignored.
         */
        double saving(double orderPrice) {
            // A null price also falls through to the formula, so a bean with neither price nor
            // discount set saves the full amount: 50 * (10 - 0) / 10 = 50.
            if (price != null && price != 0) {
                return price;
            }
            return orderPrice * (10 - discount) / 10;
        }
    }
}
