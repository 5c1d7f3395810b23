/*
 * Holds a response whose status, message, code and data are all strings.
 */
package com.renvodor.view.bean.info;

/**
 * data 为字符串的通用应答
 */
public class CommonInfo {
    private String status;
    private String message;
    private String code;
    private String data;

    public CommonInfo() {
    }

    /**
     * The arguments come in the order status, message, code, data; the no-argument constructor
     * leaves all four null.
     */
    public CommonInfo(String status, String message, String code, String data) {
        this.status = status;
        this.message = message;
        this.code = code;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
