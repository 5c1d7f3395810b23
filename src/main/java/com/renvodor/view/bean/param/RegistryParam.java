/*
 * Carries a registration: login name, password, SMS code, confirmation password, nickname and
 * invite code, all set once by the constructor in that order.
 */
package com.renvodor.view.bean.param;

/**
 * 注册
 */
public class RegistryParam {
    private String loginName;
    private String password;
    private String code;//短信验证码
    /**
     * The password and its confirmation are both stored as given; nothing in this class compares
     * them.
     */
    private String confirmPassword;
    private String nickName;
    private String inviteCode;

    public RegistryParam(String loginName, String password, String code, String confirmPassword, String nickName, String inviteCode) {
        this.loginName = loginName;
        this.password = password;
        this.code = code;
        this.confirmPassword = confirmPassword;
        this.nickName = nickName;
        this.inviteCode = inviteCode;
    }
}
