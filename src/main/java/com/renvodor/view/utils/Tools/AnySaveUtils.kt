/*
 * Saves an object's declared fields into SPStaticUtils preferences, one entry per field, keyed as
 * the class name, a colon and the field name. Only boolean, int, long, float and String fields,
 * primitive or boxed, are written; other field types are skipped. The getters and clean build keys
 * from AccountInfo.DataBean's class name, so they only meet values saved from an
 * AccountInfo.DataBean.
 */
package com.renvodor.view.utils.Tools

import com.blankj.utilcode.util.SPStaticUtils
import com.renvodor.view.bean.info.AccountInfo

//存任意对象该对象的字段
object AnySaveUtils{
    /**
     * A null argument writes nothing; field access is opened so that private fields can be read.
     */
    fun save(any: Any?){
        if (any != null){
            val declaredFields = any.javaClass.declaredFields
            declaredFields.forEach {
                it.isAccessible = true
                when(it.type.name){
                    "boolean" -> {
                        // For an AccountInfo.DataBean field named name, the key is
                        // com.renvodor.view.bean.info.AccountInfo$DataBean:name, since Class.name
                        // joins nested classes with $. A null boxed value is stored as false or
                        // zero.
                        SPStaticUtils.put(any.javaClass.name+":"+it.name,
                            (it.get(any)?:false)as Boolean)
                    }
                    "java.lang.Boolean" -> {
                        SPStaticUtils.put(any.javaClass.name+":"+it.name,
                            (it.get(any)?:false)as Boolean)
                    }
                    "int" -> {
                        SPStaticUtils.put(any.javaClass.name+":"+it.name,
                            (it.get(any)?:0)as Int)
                    }
                    "java.lang.Integer" -> {
                        SPStaticUtils.put(any.javaClass.name+":"+it.name,
                            (it.get(any)?:0)as Int)
                    }
                    "long" -> {
                        SPStaticUtils.put(any.javaClass.name+":"+it.name,
                            (it.get(any)?:0)as Long)
                    }
                    "java.lang.Long" -> {
                        SPStaticUtils.put(any.javaClass.name+":"+it.name,
                            (it.get(any)?:0L)as Long)
                    }
                    "float" -> {
                        SPStaticUtils.put(any.javaClass.name+":"+it.name,
                            (it.get(any)?:0)as Float)
                    }
                    "java.lang.Float" -> {
                        SPStaticUtils.put(any.javaClass.name+":"+it.name,
                            (it.get(any)?:0f)as Float)
                    }
                    "java.lang.String" -> {
                        SPStaticUtils.put(any.javaClass.name+":"+it.name,
                            (it.get(any)?.toString()))
                    }
                }
            }
        }
    }
    //将所有的保存字段清理
    fun clean(any: Any){
        val declaredFields = any.javaClass.declaredFields
        declaredFields.forEach {
            // Field names come from the passed object's class, but the key prefix is always
            // AccountInfo.DataBean.
            SPStaticUtils.remove(AccountInfo.DataBean::class.java.name+":"+it.name)
        }
    }

    fun getString(key:String):String{
        // Missing keys read as an empty string, -100 or false, so a stored -100 reads the same as
        // an absent number.
        return SPStaticUtils.getString(AccountInfo.DataBean::class.java.name+":"+key,"")
    }

    fun getFloat(key:String):Float{
        return SPStaticUtils.getFloat(AccountInfo.DataBean::class.java.name+":"+key,-100f)
    }
    fun getBoolean(key:String):Boolean{
        return SPStaticUtils.getBoolean(AccountInfo.DataBean::class.java.name+":"+key,false)
    }
    fun getInt(key:String):Int{
        return SPStaticUtils.getInt(AccountInfo.DataBean::class.java.name+":"+key,-100)
    }
    fun getLong(key:String):Long{
        return SPStaticUtils.getLong(AccountInfo.DataBean::class.java.name+":"+key,-100)
    }

}
