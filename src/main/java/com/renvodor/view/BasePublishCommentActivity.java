/*
 * An activity that adds nothing but a findViewById override delegating straight to
 * AppCompatActivity.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 发表评论: 只显示其布局, 返回键关闭
 */
public class BasePublishCommentActivity extends AppCompatActivity {

    @Override
    public View findViewById(int id) {
        // Returns null when no view in the content has this id.
        return super.findViewById(id);
    }
}
