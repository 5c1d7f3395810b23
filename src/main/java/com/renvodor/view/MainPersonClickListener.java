/*
 * Forwards clicks on the person tab to the main activity's onPersonClick, passing the clicked view
 * along unchanged.
 */
package com.renvodor.view;

import android.view.View;

/**
 * 主页面“我的”标签
 */
public class MainPersonClickListener implements View.OnClickListener {

    private final BaseMainActivity mActivity;

    public MainPersonClickListener(BaseMainActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.onPersonClick(v);
    }
}
