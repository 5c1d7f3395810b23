/*
 * Request body for resetting a forgotten password: login name, new password and the SMS code, all
 * stored as given.
 */
package com.renvodor.view.bean.param;

/**
 * 忘记密码
 */
public class ForgetPasswordParam {
    private String loginName;
    private String password;
    private String code;//短信验证码

    public ForgetPasswordParam(String loginName, String password, String code) {
        this.loginName = loginName;
        this.password = password;
        this.code = code;
    }
}
