/*
 * Request parameters for a paged income list: isSub, days, months and page. All four are boxed
 * Integers that may be null.
 */
package com.renvodor.view.bean.param;

public class ClientIncomeListParam {

    /**
     * All four arguments are Integers, so the compiler cannot catch them in the wrong order. The
     * order is isSub, days, months, page.
     */
    public ClientIncomeListParam(Integer isSub, Integer days, Integer months, Integer page) {
        this.isSub = isSub;
        this.days = days;
        this.months = months;
        this.page = page;
    }

    private Integer isSub;
    private Integer days;
    private Integer months;
    private Integer page;


    public Integer getIsSub() {
        return isSub;
    }

    public void setIsSub(Integer isSub) {
        this.isSub = isSub;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getMonths() {
        return months;
    }

    public void setMonths(Integer months) {
        this.months = months;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
