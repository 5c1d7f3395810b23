/*
 * Request body for identity verification, holding name, mobile and identity card number exactly as
 * the caller passes them.
 */
package com.renvodor.view.bean.param;

/**
 * 实名认证
 */
public class IdentityValidateParam {
    private String name;
    private String mobile;
    private String identityCard;

    public IdentityValidateParam(String name, String mobile, String identityCard) {
        this.name = name;
        this.mobile = mobile;
        this.identityCard = identityCard;
    }
}
