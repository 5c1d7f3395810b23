/*
 * Forwards clicks on the home tab to the main activity's onHomeClick, passing the clicked view
 * along.
 */
package com.renvodor.view;

import android.view.View;

/**
 * 主页面“首页”标签
 */
public class MainHomeClickListener implements View.OnClickListener {

    private final BaseMainActivity mActivity;

    public MainHomeClickListener(BaseMainActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.onHomeClick(v);
    }
}
