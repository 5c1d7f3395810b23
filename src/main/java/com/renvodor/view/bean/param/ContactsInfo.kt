package com.renvodor.view.bean.param

/**
 * 联系人信息
 */
data class ContactsInfo(
        val code: String,
        val data: List<ContactsInfoContent>?,
        val message: String,
        val status: String
)
