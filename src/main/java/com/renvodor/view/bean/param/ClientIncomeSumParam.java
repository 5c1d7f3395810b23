/*
 * Request body for an income or expense total; boxed Integers let any of isSub, months or days be
 * left null.
 */
package com.renvodor.view.bean.param;

/**
 * 收支总和
 */
public class ClientIncomeSumParam {
    private Integer isSub;//0 收入 1 支出
    private Integer months;
    private Integer days;

    public ClientIncomeSumParam(Integer isSub, Integer months, Integer days) {
        this.isSub = isSub;
        this.months = months;
        this.days = days;
    }
}
