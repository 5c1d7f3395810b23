/*
 * Carries the list position of a cancelled order together with a fragment state string, both set
 * in the constructor and replaceable through setters.
 */
package com.renvodor.view.eventbus;

/**
 * 取消订单
 */

public class OrderCancelEvent {

    /**
     * Stored as a plain int with no bounds check against any list size.
     */
    private int mOrderPosition;

    private String mFragmentState;

    public OrderCancelEvent(int orderPosition, String fragmentState) {
        mOrderPosition = orderPosition;
        mFragmentState = fragmentState;
    }

    public int getOrderPosition() {
        return mOrderPosition;
    }

    public void setOrderPosition(int orderPosition) {
        mOrderPosition = orderPosition;
    }

    public String getFragmentState() {
        return mFragmentState;
    }

    public void setFragmentState(String fragmentState) {
        mFragmentState = fragmentState;
    }
}
