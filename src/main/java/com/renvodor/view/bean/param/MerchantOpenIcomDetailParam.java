/*
 * Carries the query for a merchant's income and expense details: time, id, user type, paging flag,
 * page number and source, each set through its own setter.
 */
package com.renvodor.view.bean.param;

/**
 * 商户收支明细
 */
public class MerchantOpenIcomDetailParam {
    private String time;
    private int id;
    private int userType;
    /**
     * Like the other int fields, isPaging stays 0 until its setter is called.
     */
    private int isPaging;
    private int pageNum;
    private int source;

    public void setTime(String time) {
        this.time = time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setIsPaging(int isPaging) {
        this.isPaging = isPaging;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
