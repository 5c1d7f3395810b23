/*
 * Carries a login password reset: the new password, type string, SMS code and login name, all set
 * once in the constructor. The caller supplies the type; the class does not fix it.
 */
package com.renvodor.view.bean.param;

/**
 * 重置登录密码, type "0"
 */
public class ModifyPasswordParam {
    private String password;
    private String type;
    private String code;//短信验证码
    private String loginName;

    public ModifyPasswordParam(String password, String type, String code, String loginName) {
        this.password = password;
        this.type = type;
        this.code = code;
        this.loginName = loginName;
    }
}
