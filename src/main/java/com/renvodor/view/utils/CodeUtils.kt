/*
 * Logs the calling thread's stack trace as one warning, one frame per line.
 */
package com.renvodor.view.utils

import com.blankj.utilcode.util.LogUtils

object CodeUtils {
    fun lines(){
        val stringBuffer = StringBuffer()
        Thread.currentThread().stackTrace.forEachIndexed { index, stackTraceElement ->
            if (index > 2){
                stringBuffer.append(stackTraceElement)
                stringBuffer.append("\n")
            }
        }
        LogUtils.w(stringBuffer.toString())
    }
}
