package com.renvodor.view.bean.param

/**
 * 删除联系人参数
 */
data class DeleteContactParam(
        val id: Int,
        val role: String = "1"
)
