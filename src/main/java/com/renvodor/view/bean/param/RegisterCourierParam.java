/*
 * Carries the mobile number and role string for a courier application, both fixed at construction.
 */
package com.renvodor.view.bean.param;

/**
 * 申请成为快送员
 */
public class RegisterCourierParam {
    private String mobile;
    private String role;

    public RegisterCourierParam(String mobile, String role) {
        this.mobile = mobile;
        this.role = role;
    }
}
