/*
 * Carries one int telling which fragment's data to clear; the constructor sets it and
 * setmCleanFragmentType replaces it, with no range check.
 */
package com.renvodor.view.eventbus;

/**
 * 清理Fragment数据
 */

public class CleanFragmentDataEvent {

    private int mCleanFragmentType;

    public CleanFragmentDataEvent(int cleanFragmentType) {
        mCleanFragmentType = cleanFragmentType;
    }

    public int getCleanFragmentType() {
        return mCleanFragmentType;
    }

    public void setmCleanFragmentType(int cleanFragmentType) {
        mCleanFragmentType = cleanFragmentType;
    }
}
