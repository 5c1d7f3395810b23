package com.renvodor.view.bean.info

/*
 * Description: 订单车辆类型
 */
data class TransportListInfo(
    val code: String,
    val data: List<TransportInfoContent>?,
    val message: String,
    val status: String
)
