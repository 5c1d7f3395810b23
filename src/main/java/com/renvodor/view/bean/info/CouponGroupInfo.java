/*
 * Holds coupons grouped under string keys; each CouponGroupBean inherits every field and the
 * saving rule of CouponInfo.DataBean by way of CouponRechangeInfo.CouponRechange.
 */
package com.renvodor.view.bean.info;

import java.util.List;
import java.util.Map;

/**
 * 按日期分组的充值券, data 的每个键是一组 (POST /app/user/getCashCouponList)
 */
public class CouponGroupInfo {
    public static class DataBean {
        private Map<String, List<CouponGroupBean>> map;

        /**
         * Keeps the caller's map reference as it is, without copying it.
         */
        public DataBean(Map<String, List<CouponGroupBean>> map) {
            this.map = map;
        }

        public Map<String, List<CouponGroupBean>> getMap() {
            return map;
        }
    }

    public static class CouponGroupBean extends CouponRechangeInfo.CouponRechange {

    }
}
