/*
 * Carries the user type and type strings for unbinding WeChat, both fixed at construction.
 */
package com.renvodor.view.bean.param;

/**
 * 解绑微信
 */
public class UnregisterWechatParam {
    private String userType;
    private String type;

    public UnregisterWechatParam(String userType, String type) {
        this.userType = userType;
        this.type = type;
    }
}
