/*
 * Holds a numeric price with its text form, discount, remarks and an integer type.
 */
package com.renvodor.view.bean.info

data class InCheck(val price:Double, val priceStr: String, val discount: String, val remarks:String, val type:Int)
