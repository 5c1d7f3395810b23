/*
 * Holds the page number and login name of a merchant list request, each filled in through its own
 * setter.
 */
package com.renvodor.view.bean.param;

/**
 * 商户列表
 */
public class MerchantListParam {
    private int page;
    private String loginName;

    public void setPage(int page) {
        this.page = page;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
