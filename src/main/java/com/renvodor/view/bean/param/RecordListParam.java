/*
 * Holds the page number and user id for a record list request, each set through a setter.
 */
package com.renvodor.view.bean.param;

/**
 * 充值或提现记录
 */
public class RecordListParam {
    private int page;
    private String userId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
