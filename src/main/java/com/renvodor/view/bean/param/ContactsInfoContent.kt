/*
 * Holds one contact record, with its mobile and name, as listed in ContactsInfo's data.
 */
package com.renvodor.view.bean.param

data class ContactsInfoContent(
        val createDate: String,
        val delFlag: Int,
        val id: Int,
        val mobile: String,
        val name: String,
        val ratio: String,
        val updateBy: String,
        val updateDate: String,
        val userId: String
)
