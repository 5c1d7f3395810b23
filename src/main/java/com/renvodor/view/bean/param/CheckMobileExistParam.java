/*
 * Request body carrying just the mobile number to check for registration.
 */
package com.renvodor.view.bean.param;

/**
 * 手机号是否已注册
 */
public class CheckMobileExistParam {
    private String mobile;

    public CheckMobileExistParam(String mobile) {
        this.mobile = mobile;
    }
}
