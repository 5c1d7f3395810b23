/*
 * Holds a list of previously used addresses, each with text parts, coordinates and a contact name
 * and mobile.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 历史地址 (GET app/user/getHistoryLocation)
 */
public class HisLocInfo {
    private String code;
    private String message;
    /**
     * Returned as held, so it is null when it was never set; callers iterating it need their own
     * check.
     */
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
        private String detailAddress;
        private String navAddress;
        private String streetNumber;
        /**
         * Primitive doubles read 0.0 when never assigned, so a missing coordinate cannot be told
         * apart from a real zero.
         */
        private double latitude;
        private double longitude;
        private String name;
        private String mobile;

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getNavAddress() {
            return navAddress;
        }

        public String getStreetNumber() {
            return streetNumber;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
