/*
 * Keeps whether the user agreed to the agreement, in its own private preferences file logic_data,
 * apart from other stored data.
 */
package com.renvodor.view.shared;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 业务开关的本地存储（用户协议是否已同意）
 */
public class LogicSharedPreference {

    private static final String FILE_NAME = "logic_data";
    private static final String KEY_AGREEMENT_SURE = "AGREEMENT_SURE";

    private final SharedPreferences mPreferences;

    public LogicSharedPreference(Context context) {
        mPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getAgreementSure() {
        // Reads false until saveAgreementSure has stored a value.
        return mPreferences.getBoolean(KEY_AGREEMENT_SURE, false);
    }

    public void saveAgreementSure(boolean sure) {
        // apply writes to disk in the background, but a read right after still sees the new value
        // from memory.
        mPreferences.edit().putBoolean(KEY_AGREEMENT_SURE, sure).apply();
    }
}
