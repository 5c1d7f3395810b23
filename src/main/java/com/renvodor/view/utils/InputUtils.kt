/*
 * Accepts a password only if it is 6 to 20 ASCII letters or digits.
 */
package com.renvodor.view.utils

import java.util.regex.Pattern

object InputUtils{
    //密码验证
    fun checkPassWd(pass:String):Boolean{
        val pattern = "^[0-9a-zA-Z]{6,20}$"
        return Pattern.matches(pattern, pass)
    }
}
