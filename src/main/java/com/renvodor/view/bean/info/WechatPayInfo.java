/*
 * Prepay response whose data holds the WeChat payment parameters returned by the server.
 */
package com.renvodor.view.bean.info;

/**
 * 微信预支付 (POST /payment/pay/prePay)
 */
public class WechatPayInfo {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All six values are strings, timestamp included. Nothing here converts, trims or checks them,
     * and no setter or constructor writes them, so they come only from reflective parsing.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
