/*
 * Read-only display record of one recharge or withdrawal. typeDescription, createDate, price and
 * givenTypeDescription are all held as server-supplied text and never parsed here.
 */
package com.renvodor.view.bean.info;

/**
 * 充值或提现记录 (CommonGenericInfo 的 data 列表项)
 */
public class RechangeWithdrawalInfo {
    private String typeDescription;
    private String createDate;
    private String price;
    private String givenTypeDescription;

    public String getTypeDescription() {
        return typeDescription;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPrice() {
        return price;
    }

    public String getGivenTypeDescription() {
        return givenTypeDescription;
    }
}
