/*
 * Login request body pairing a login name with its password, both stored unchanged.
 */
package com.renvodor.view.bean.param;

/**
 * 登录
 */
public class LoginParam {
    private String loginName;
    private String password;

    public LoginParam(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }
}
