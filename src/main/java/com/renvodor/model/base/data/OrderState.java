package com.renvodor.model.base.data;

/**
 * 订单状态（与后台订单 state 取值一致）：列表按大类查询 0/1/2/4/5，进行中的订单再细分到店、取件、到达
 */
public enum OrderState {
    UNPAID(0),      // 待支付
    UNRECEIPT(1),   // 未抢单
    RECEIPT(2),     // 已抢单
    DELIVERY(3),    // 配送中
    SIGNING(4),     // 已签收
    CLEAN(5),       // 已取消
    TO_SHOP(11),    // 已到店
    PICKUP(12),     // 已取件
    ARRIVALS(13);   // 已到达

    private final int type;

    OrderState(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
