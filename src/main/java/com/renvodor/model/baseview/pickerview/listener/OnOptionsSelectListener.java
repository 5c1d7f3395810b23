/*
 * Sent by returnData: zero-based positions and the picker's content view.
 */
package com.renvodor.model.baseview.pickerview.listener;

import android.view.View;

/**
 * 确认选择（returnData）时回调各列选中的位置
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
