/*
 * Response envelope for orders pulled from an outside delivery platform for the client. Each entry
 * carries the platform order number, delivery time, remarks and full sender and recipient details.
 * It also has a client-side selected flag that a list can toggle. Unlike OrderPlaces, each side
 * has a single address string rather than a separate place name and map address.
 */
package com.renvodor.view.bean.info;

import java.util.List;

/**
 * 第三方平台订单 (POST /api/{eleme|meituan|ebai}/getOrderListForClient)
 */
public class ThirdPartyOrderInfo {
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
        private String orderNo;//平台-订单号
        /**
         * appointDeliveryDate is kept as the raw string from the response; nothing here parses it
         * into a time.
         */
        private String appointDeliveryDate;
        private String remarks;
        private String senderName;
        private String senderMobile;
        private String senderAddress;
        private String senderStreetNumber;
        /**
         * The coordinates are primitives, so a missing value reads as 0.0.
         */
        private double senderLatitude;
        private double senderLongitude;
        private String recipientName;
        private String recipientMobile;
        private String recipientAddress;
        private String recipientStreetNumber;
        private double recipientLatitude;
        private double recipientLongitude;
        /**
         * The only field with a setter. It is client-side selection state and stays false unless
         * the response or setSelected sets it.
         */
        private boolean selected;

        public String getOrderNo() {
            return orderNo;
        }

        public String getAppointDeliveryDate() {
            return appointDeliveryDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getSenderMobile() {
            return senderMobile;
        }

        public String getSenderAddress() {
            return senderAddress;
        }

        public String getSenderStreetNumber() {
            return senderStreetNumber;
        }

        public double getSenderLatitude() {
            return senderLatitude;
        }

        public double getSenderLongitude() {
            return senderLongitude;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public String getRecipientMobile() {
            return recipientMobile;
        }

        public String getRecipientAddress() {
            return recipientAddress;
        }

        public String getRecipientStreetNumber() {
            return recipientStreetNumber;
        }

        public double getRecipientLatitude() {
            return recipientLatitude;
        }

        public double getRecipientLongitude() {
            return recipientLongitude;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes the entry object itself, so every list or holder that references the same
         * DataBean sees the new value.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
