/*
 * Turns an order state code into exactly one callback on the listener given at construction.
 * Unrecognised codes produce no call. Several state codes share a callback, and the signing state
 * splits on whether the order has been evaluated.
 */
package com.renvodor.view.mvp.adapter;

import com.renvodor.model.base.data.OrderState;
import com.renvodor.view.bean.info.Order;

public class OrderDetailStateAdapter {

    private OrderDetailStateListener mListener;

    public OrderDetailStateAdapter(OrderDetailStateListener listener) {
        this.mListener = listener;
    }

    /**
     * Every matched state dereferences mListener, so a null listener throws on the first
     * recognised state.
     */
    public void onOrderStateChanged(int state, Order order) {
        if (OrderState.UNPAID.getType() == state) {
            mListener.unpaid(order);
        } else if (OrderState.UNRECEIPT.getType() == state) {
            mListener.unReceivedOrder(order);
        } else if (OrderState.RECEIPT.getType() == state || OrderState.TO_SHOP.getType() == state ||
                OrderState.PICKUP.getType() == state) {
            // The received, to-shop and pickup states all report through unTookOrder.
            mListener.unTookOrder(order);
        } else if (OrderState.DELIVERY.getType() == state || OrderState.ARRIVALS.getType() == state) {//已配送
            // Both the delivery and arrival states report through onSending.
            mListener.onSending(order);
        } else if (OrderState.CLEAN.getType() == state) {//订单取消
            mListener.onCanceled(order);
        } else if (OrderState.SIGNING.getType() == state) {
            // An isEvaluation of "1" reports onFinished. Any other value, including null, reports
            // unEvaluated, and "1".equals avoids a null dereference.
            if("1".equals(order.getIsEvaluation())){
                mListener.onFinished(order);
            } else {
                mListener.unEvaluated(order);
            }
        }
    }

    /**
     * Implementers get one method per display state of an order, and each method receives the
     * order that triggered it.
     */
    public interface OrderDetailStateListener {
        void unpaid(Order order);

        void unReceivedOrder(Order order);

        void unTookOrder(Order order);

        void onSending(Order order);

        void onCanceled(Order order);

        void unEvaluated(Order order);

        void onFinished(Order order);
    }

}
