/*
 * Holds nullable status, message and code strings with a payload of any type.
 */
package com.renvodor.view.bean.info

data class CommonObjectInfo(val status: String?, val message: String?, val code: String?, val data: Any?)
