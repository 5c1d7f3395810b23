/*
 * Asks for an SMS code for a mobile number; the type string selects which purpose it is for.
 */
package com.renvodor.view.bean.param;

/**
 * 发送短信验证码, type "3" 注册 "10" 其他
 */
public class SendSMSParam {
    private String mobile;
    private String type;

    public SendSMSParam(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }
}
