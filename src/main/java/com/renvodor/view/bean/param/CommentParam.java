/*
 * Request body for rating an order, with order id, courier id, an int score and text content; the
 * score is not range-checked.
 */
package com.renvodor.view.bean.param;

/**
 * 评价订单
 */
public class CommentParam {
    private String orderId;
    private String courierId;
    private int score;
    private String content;

    public CommentParam(String orderId, String courierId, int score, String content) {
        this.orderId = orderId;
        this.courierId = courierId;
        this.score = score;
        this.content = content;
    }
}
