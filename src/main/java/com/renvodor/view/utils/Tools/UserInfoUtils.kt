/*
 * Caches the fields of an AccountInfo.DataBean in SharedPreferences through SPStaticUtils and
 * reads single fields back by name. save reads every declared field by reflection and writes those
 * of supported types, or, when given null, calls clearInfo to remove one key per declared field.
 * Each getter takes a field name, builds the same prefixed key and returns a fixed fallback when
 * the key is absent. If a read throws, the getter deletes that entry and returns the fallback.
 */
package com.renvodor.view.utils.Tools

import com.blankj.utilcode.util.SPStaticUtils
import com.renvodor.view.bean.info.AccountInfo

import java.lang.reflect.Field

/**
 * Caches each field of AccountInfo.DataBean under the key "<binary class name>:<field name>", for
 * a nested class e.g. "com.renvodor.view.bean.info.AccountInfo$DataBean:<field>"; save, clearInfo and
 * the getters must build keys the same way.
 */
object UserInfoUtils {

    //保存信息
    fun save(data: AccountInfo.DataBean?) {
        // With null data this is an empty array, and the loop below runs only for non-null data.
        val fields: Array<Field> = data?.javaClass?.declaredFields ?: arrayOf()
        if (data != null) {
            for (field in fields) {
                // Kotlin properties are backed by private fields, so field.get would fail without
                // this.
                field.isAccessible = true
                // A non-null Kotlin Int gives "int", while a nullable Int? gives
                // "java.lang.Integer".
                val typeName: String = field.type.name
                // Matches both boxed names ("java.lang.Integer") and primitive names ("int"); fields
                // of any other type are not stored.
                when (typeName) {
                    "java.lang.Integer" -> {
                        // A null boxed value is stored as 0, so getInt later returns 0 for it, not
                        // the -100 fallback.
                        SPStaticUtils.put(
                            data.javaClass.name + ":" + field.name,
                            (field.get(data) ?: 0) as Int
                        )
                    }
                    "java.lang.String" -> {
                        SPStaticUtils.put(
                            data.javaClass.name + ":" + field.name,
                            field.get(data)?.toString()
                        )
                    }
                    "java.lang.Boolean" -> {
                        SPStaticUtils.put(
                            data.javaClass.name + ":" + field.name,
                            (field.get(data) ?: false) as Boolean
                        )
                    }
                    "java.lang.Long" -> {
                        SPStaticUtils.put(
                            data.javaClass.name + ":" + field.name,
                            (field.get(data) ?: 0L) as Long
                        )
                    }
                    "java.lang.Float" -> {
                        SPStaticUtils.put(
                            data.javaClass.name + ":" + field.name,
                            (field.get(data) ?: 0f) as Float
                        )
                    }
                    "float" -> {
                        SPStaticUtils.put(
                            data.javaClass.name + ":" + field.name,
                            (field.get(data) ?: 0) as Float
                        )
                    }
                    "boolean" -> {
                        SPStaticUtils.put(
                            data.javaClass.name + ":" + field.name,
                            (field.get(data) ?: 0) as Boolean
                        )
                    }
                    "long" -> {
                        SPStaticUtils.put(
                            data.javaClass.name + ":" + field.name,
                            (field.get(data) ?: 0) as Long
                        )
                    }
                    "int" -> {
                        SPStaticUtils.put(
                            data.javaClass.name + ":" + field.name,
                            (field.get(data) ?: 0) as Int
                        )
                    }
                    else -> {}
                }
            }
        }
        // Saving null means logging out: every cached key is removed instead of written.
        if (data == null) {
            clearInfo()
        }
    }

    //清除信息
    private fun clearInfo() {
        // Keys are built from the class literal, which gives the same name as data.javaClass for a
        // DataBean instance, so they match what save wrote.
        val fields: Array<Field> = AccountInfo.DataBean::class.java.declaredFields
        //遍历
        for (field in fields) {
            SPStaticUtils.remove(AccountInfo.DataBean::class.java.name + ":" + field.name)
        }
    }

    //获取缓存的 String
    fun getString(key: String): String {
        return try {
            // An absent key yields "", the same as a stored empty string.
            SPStaticUtils.getString(AccountInfo.DataBean::class.java.name + ":" + key, "")
        } catch (e: Exception) {
            // SharedPreferences throws ClassCastException when the stored value has another type.
            // Removing it makes later reads return the fallback.
            SPStaticUtils.remove(AccountInfo.DataBean::class.java.name + ":" + key)
            ""
        }
    }

    //获取缓存的 float
    fun getFloat(key: String): Float {
        return try {
            // -100f marks "never saved", since a null Float field is saved as 0f.
            SPStaticUtils.getFloat(AccountInfo.DataBean::class.java.name + ":" + key, -100f)
        } catch (e: Exception) {
            SPStaticUtils.remove(AccountInfo.DataBean::class.java.name + ":" + key)
            -100f
        }
    }

    //获取缓存的 boolean
    fun getBoolean(key: String): Boolean {
        return try {
            // false is both the fallback and the value saved for a null Boolean, so the two cannot
            // be told apart.
            SPStaticUtils.getBoolean(AccountInfo.DataBean::class.java.name + ":" + key, false)
        } catch (e: Exception) {
            SPStaticUtils.remove(AccountInfo.DataBean::class.java.name + ":" + key)
            false
        }
    }

    //获取缓存的 Int
    fun getInt(key: String): Int {
        return try {
            // -100 marks "never saved", since a saved null Int becomes 0.
            SPStaticUtils.getInt(AccountInfo.DataBean::class.java.name + ":" + key, -100)
        } catch (e: Exception) {
            SPStaticUtils.remove(AccountInfo.DataBean::class.java.name + ":" + key)
            -100
        }
    }

}
