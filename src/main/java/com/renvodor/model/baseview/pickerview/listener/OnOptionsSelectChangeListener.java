/*
 * Fires after each wheel scroll; hidden columns report position 0.
 */
package com.renvodor.model.baseview.pickerview.listener;

/**
 * 滚动选择变化时回调各列选中的位置
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
