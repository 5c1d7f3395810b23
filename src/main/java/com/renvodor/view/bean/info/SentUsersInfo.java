/*
 * Response envelope listing nearby couriers, each reduced to a latitude and longitude pair.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 附近的快送员 (POST /app/user/nearbySentUserCount)
 */
public class SentUsersInfo {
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

    public static class DataBean {
        /**
         * Primitive doubles, so an entry missing a coordinate reads as 0.0.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
