/*
 * Carries the query for a merchant's monthly figures: the month, id, user type and page number,
 * each set through a setter.
 */
package com.renvodor.view.bean.param;

/**
 * 商户月收支
 */
public class MerchantOpenIcomParam {
    private String time;//yyyy-MM
    private int id;
    private int userType;
    /**
     * pageNum stays 0 if setPageNum is never called.
     */
    private int pageNum;

    public void setTime(String time) {
        this.time = time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
