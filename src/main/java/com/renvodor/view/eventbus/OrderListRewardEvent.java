/*
 * Carries only the state string of the fragment to update, read through getmFragmentState and
 * replaced through setmFragmentState without checks.
 */
package com.renvodor.view.eventbus;

/**
 * 支付成功请求订单列表
 */

public class OrderListRewardEvent {

    private String mFragmentState;//更改那个Fragment

    public OrderListRewardEvent(String fragmentState) {
        mFragmentState = fragmentState;
    }

    public String getmFragmentState() {
        return mFragmentState;
    }

    public void setmFragmentState(String fragmentState) {
        mFragmentState = fragmentState;
    }
}
