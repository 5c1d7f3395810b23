/*
 * Wraps a coupon with a date key and an index, and orders coupons first by the key's time and then
 * by index. Setting the key also sets time, by parsing the key with the yyyy-MM-dd pattern through
 * TimeUtils.
 */
package com.renvodor.view.modules.coupon.model;

import cn.zensalix.commons.time.TimeUtils;

import com.renvodor.view.bean.info.CouponInfo;

public class MyCoupon implements Comparable<MyCoupon> {

    private CouponInfo.DataBean coupon;

    private String key;

    private long time;
    private int index;
    public CouponInfo.DataBean getCoupon() {
        return coupon;
    }

    public String getKey() {
        return key;
    }

    public void setCoupon(CouponInfo.DataBean coupon) {
        this.coupon = coupon;
    }

    public void setKey(String key) {
        this.key = key;
        // A later setTime replaces the parsed value, and calling setKey again parses the key again
        // and overwrites time.
        time =  TimeUtils.changTimeStringToLong(key,"yyyy-MM-dd");
    }

    public long getTime() {
        return time;
    }

    public int getIndex() {
        return index;
    }
    public void setTime(long time) {
        this.time = time;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    @Override
    public int compareTo(MyCoupon other) {
        // Example: two coupons with the same time and indexes 3 and 5 compare as -1, so the lower
        // index sorts first. Equal time and equal index give 0.
        long time = other.getTime();
        int index = other.getIndex();
        //比较time的大小
        if (this.time > time) {
            return 1;
        }

        if (this.time < time) {
            return -1;
        }

        //time相同的情况，根据index的大小来进行比较
        if (this.index > index) {
            return 1;
        }
        if (this.index < index) {
            return -1;
        }

        return 0;
    }
}
