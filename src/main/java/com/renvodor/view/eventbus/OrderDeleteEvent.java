/*
 * An event carrying the state string of a deleted order, read back through getState.
 */
package com.renvodor.view.eventbus;

/**
 * 删除订单
 */

public class OrderDeleteEvent {

    private String state;

    public OrderDeleteEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
