/*
 * OptionsPickerView calls this once, at construction, after adding its wheels.
 */
package com.renvodor.model.baseview.pickerview.listener;

import android.view.View;

/**
 * 自定义布局加载后回调，用于找控件、设置标题和按钮
 */
public interface CustomListener {
    void customLayout(View v);
}
