/*
 * Queries one page of orders by state string; the keyword stays null unless setKeyword is called.
 */
package com.renvodor.view.bean.param;

/**
 * 我的订单列表
 */
public class OrderListParam {
    private String state;
    private int page;
    private String keyword;

    public OrderListParam(String state, int page) {
        this.state = state;
        this.page = page;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
