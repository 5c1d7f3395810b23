/*
 * Shows a layout with no behaviour of its own; findViewById only delegates to AppCompatActivity.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 修改快件: 只显示页面, 返回键关闭
 */
public class BaseModificationActivity extends AppCompatActivity {

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }
}
