/*
 * Stores and reads single values in the app-private preferences file share_data. put chooses the
 * typed setter from the value's runtime class. get returns the stored object as it is, so the
 * caller must cast it. remove deletes a key. Every write goes through apply, which updates memory
 * at once and writes to disk in the background.
 */
package com.renvodor.view.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储：值按类型写入，读取时原样返回（键不存在时返回缺省值）
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A null value deletes the key instead of writing, so a later get returns the default
        // value.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type, Double included, is stored as its toString text. get then returns
            // a String, not the original type.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // getAll returns every entry. The stored value is returned without checking it against the
        // type of defaultValue.
        Object value = sp(context).getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
