/*
 * Holds one tip option: an amount, a display message and whether it is selected.
 */
package com.renvodor.view.bean.model;

public class TipsModel {
    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public TipsModel(float tips, String str, Boolean defaultChecked) {
        this.mTips = tips;
        this.mMsg = str;
        this.mIsSetected = defaultChecked;
    }

    /**
     * 这个代表的是打赏的金额
     */
    private float mTips;

    private String mMsg;

    private boolean mIsSetected;

    public float getmTips() {
        return mTips;
    }

    /**
     * Takes an int, which is widened to the float field, so only the constructor can set a
     * fractional amount.
     */
    public void setmTips(int mTips) {
        this.mTips = mTips;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public boolean ismIsSetected() {
        return mIsSetected;
    }

    public void setmIsSetected(boolean mIsSetected) {
        this.mIsSetected = mIsSetected;
    }
}
