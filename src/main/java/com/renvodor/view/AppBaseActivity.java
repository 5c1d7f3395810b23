/*
 * Toggles one screen between a details panel and a finish panel. This class never assigns its view
 * fields, so they must be set before onPostCreate, which forces the details panel visible.
 * onDetailsClick swaps to the finish panel and onFinishBackClick swaps back. The finish and back
 * handlers both close the activity.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 抢单详情: 详情面板 (立即抢单) 和完成面板
 */
public class AppBaseActivity extends AppCompatActivity {

    LinearLayout backLayout;
    LinearLayout detailsLayout;
    LinearLayout finishBackLayout;
    LinearLayout finishLayout;
    Button detailsButton;
    Button finishButton;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The back handler is reused to set the starting state: finish panel hidden, details panel
        // shown.
        onFinishBackClick(null);
    }

    void onDetailsClick(View view) {
        detailsLayout.setVisibility(View.GONE);
        finishLayout.setVisibility(View.VISIBLE);
    }

    void onFinishBackClick(View view) {
        finishLayout.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
    }

    void onFinishClick(View view) {
        finish();
    }

    void onBackClick(View view) {
        finish();
    }
}
