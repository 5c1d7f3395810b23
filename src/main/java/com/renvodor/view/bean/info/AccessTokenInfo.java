package com.renvodor.view.bean.info;

/**
 * 微信授权 access_token 返回 (GET /sns/oauth2/access_token)
 */
public class AccessTokenInfo {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
