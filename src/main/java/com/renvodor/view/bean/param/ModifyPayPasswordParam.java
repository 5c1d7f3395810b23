/*
 * Carries a payment password reset with the same four values as the login reset. Note that this
 * constructor takes them in a different order: login name, code, password, type.
 */
package com.renvodor.view.bean.param;

/**
 * 重置支付密码, type "1"
 */
public class ModifyPayPasswordParam {
    private String loginName;
    private String code;//短信验证码
    private String password;
    private String type;

    public ModifyPayPasswordParam(String loginName, String code, String password, String type) {
        this.loginName = loginName;
        this.code = code;
        this.password = password;
        this.type = type;
    }
}
