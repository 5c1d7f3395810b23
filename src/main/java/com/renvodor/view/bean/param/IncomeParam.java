/*
 * Daily or monthly income query filled by setters. An unset startDate stays null, and an unset
 * incomeType or page stays 0.
 */
package com.renvodor.view.bean.param;

/**
 * 每天或每月的收支
 */
public class IncomeParam {
    private String startDate;
    private int incomeType;
    private int page;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
