/*
 * Pairs an order data string with the state string of the fragment to update, both set by the
 * constructor and replaceable through setters.
 */
package com.renvodor.view.eventbus;

/**
 * 打赏跑腿员订单
 */

public class OrderListRewardAlipayEvent {

    /**
     * Kept as one raw string; the class does not parse or check it.
     */
    private String mOrderData;

    private String mFragmentState;//更改那个Fragment

    public OrderListRewardAlipayEvent(String orderData , String fragmentState) {
        mOrderData = orderData;
        mFragmentState = fragmentState;
    }

    public String getOrderData() {
        return mOrderData;
    }

    public void setOrderData(String orderData ) {
        mOrderData = orderData ;
    }

    public String getFragmentState() {
        return mFragmentState;
    }

    public void setFragmentState(String fragmentState) {
        mFragmentState = fragmentState;
    }
}
