/*
 * Request body for one page of saved addresses of a given int type.
 */
package com.renvodor.view.bean.param;

/**
 * 常用地址列表
 */
public class GetCommonAddressListParam {
    private int type;
    private int page;

    public GetCommonAddressListParam(int type, int page) {
        this.type = type;
        this.page = page;
    }
}
