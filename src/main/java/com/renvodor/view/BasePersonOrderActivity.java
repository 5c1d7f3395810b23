/*
 * Hosts the order-list fragment for the all-orders filter inside this activity; back finishes it.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renvodor.view.mvp.view.fragment.UserOrdersFragment;

/**
 * 我的订单: 程序的订单列表 (全部) 放在 content_personex
 */
public class BasePersonOrderActivity extends AppCompatActivity {

    LinearLayout backLayout;
    FrameLayout contentLayout;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        // Uses replace rather than add, so calling initViews again swaps in a new fragment instead
        // of stacking a second copy in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_personex, UserOrdersFragment.newInstance("全部")).commit();
    }

    void onBackClick(View view) {
        finish();
    }
}
