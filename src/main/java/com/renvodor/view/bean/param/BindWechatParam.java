/*
 * Request body for binding WeChat, carrying the userType string, a type string and the openId, all
 * stored unchanged.
 */
package com.renvodor.view.bean.param;

/**
 * 绑定微信
 */
public class BindWechatParam {
    private String userType;
    private String type;
    private String openId;

    public BindWechatParam(String userType, String type, String openId) {
        this.userType = userType;
        this.type = type;
        this.openId = openId;
    }
}
