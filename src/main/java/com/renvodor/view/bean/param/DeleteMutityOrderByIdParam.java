/*
 * Request body holding the caller's own array of order numbers to delete, not a copy.
 */
package com.renvodor.view.bean.param;

/**
 * 删除暂存订单
 */
public class DeleteMutityOrderByIdParam {
    private String[] orderNos;

    public DeleteMutityOrderByIdParam(String[] orderNos) {
        this.orderNos = orderNos;
    }
}
