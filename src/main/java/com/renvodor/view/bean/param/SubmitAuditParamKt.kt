/*
 * Returns true if any required text field is empty, contactsId is 0 or vehicle is -1.
 */
@file:JvmName("SubmitAuditParamKt")

package com.renvodor.view.bean.param

fun SubmitAuditParam.isContainEmpty(): Boolean {
    return (cardNo.isEmpty()) or (city.isEmpty()) or (contactsId == 0) or (district.isEmpty()) or (loginName.isEmpty()) or (name.isEmpty()) or (province.isEmpty()) or (vehicle == -1) or (workType.isEmpty())
}
