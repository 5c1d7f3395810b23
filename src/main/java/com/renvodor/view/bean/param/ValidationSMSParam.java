/*
 * Carries a mobile number, a type string and the code the user entered, so the SMS code can be
 * checked.
 */
package com.renvodor.view.bean.param;

/**
 * 校验短信验证码
 */
public class ValidationSMSParam {
    private String mobile;
    private String type;
    private String code;

    public ValidationSMSParam(String mobile, String type, String code) {
        this.mobile = mobile;
        this.type = type;
        this.code = code;
    }
}
