/*
 * Response envelope for registration whose data holds a single boolean result.
 */
package com.renvodor.view.bean.info;

/**
 * 注册 (POST /app/user/registry)
 */
public class RegistryInfo {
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

    public static class DataBean {
        /**
         * A missing result reads as false, because the field is a primitive boolean.
         */
        private boolean result;

        public boolean isResult() {
            return result;
        }
    }
}
