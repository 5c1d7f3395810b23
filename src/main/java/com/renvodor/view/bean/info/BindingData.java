/*
 * Models a binding-status response for three platforms, each given as an int flag plus a shop
 * name.
 */
package com.renvodor.view.bean.info;

/**
 * 第三方平台绑定状态 (POST /api/getBindStatus)
 */
public class BindingData {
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
     * Each platform has an int flag and a shop-name string kept as separate fields; a flag that is
     * never assigned reads 0, and a name reads null.
     */
    public static class DataBean {
        private int ebai;//1 已绑定
        private String ebaiShopName;
        private int eleme;
        private String elemeShopName;
        private int meituan;
        private String meituanShopName;

        public int getEbai() {
            return ebai;
        }

        public String getEbaiShopName() {
            return ebaiShopName;
        }

        public int getEleme() {
            return eleme;
        }

        public String getElemeShopName() {
            return elemeShopName;
        }

        public int getMeituan() {
            return meituan;
        }

        public String getMeituanShopName() {
            return meituanShopName;
        }
    }
}
