package com.renvodor.view.bean.model;

/**
 * 订单列表Item对应的Model
 */

public class OrderItemModel {
}
