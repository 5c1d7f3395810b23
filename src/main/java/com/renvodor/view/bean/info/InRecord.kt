/*
 * Pairs a checked flag with a count.
 */
package com.renvodor.view.bean.info

data class InRecord(val checked:Boolean, val num:Int)
