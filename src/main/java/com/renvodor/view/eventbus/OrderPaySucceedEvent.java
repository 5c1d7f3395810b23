package com.renvodor.view.eventbus;

/**
 * 支付成功请求订单列表
 */

public class OrderPaySucceedEvent {
}
