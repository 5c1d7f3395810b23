/*
 * Adds no behaviour to SwitchCompat; its two-argument constructor lets layouts inflate it by class
 * name.
 */
package com.renvodor.adapter;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 开关（如“设为默认地址”）：点击切换开 / 关
 */
public class SwitchView extends SwitchCompat {

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
