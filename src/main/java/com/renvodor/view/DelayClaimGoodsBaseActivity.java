/*
 * Switches among three tabs by text colour: each click handler calls select, which highlights one
 * label and swaps the history view against the location panel. initViews starts on the delay-claim
 * tab.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 快递员任务: 延时领取 / 上门取件 / 历史订单 三个标签
 */
public class DelayClaimGoodsBaseActivity extends AppCompatActivity {

    LinearLayout delayClaimGoodsLayout;
    LinearLayout carryGoodsLayout;
    LinearLayout historyOrderLayout;
    LinearLayout locationInfoLayout;
    LinearLayout backLayout;
    TextView delayClaimText;
    TextView carryGoodsText;
    TextView historyOrderText;
    View historyOrderView;
    FrameLayout contentFrame;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        // null is accepted since onDelayClaimClick ignores its argument.
        onDelayClaimClick(null);
    }

    private void select(TextView selected) {
        // All three labels must be bound before select runs; a null one throws here.
        for (TextView tab : new TextView[]{delayClaimText, carryGoodsText, historyOrderText}) {
            tab.setTextColor(getResources().getColor(tab == selected ? R.color.pre_orange : R.color.low_black));
        }
        // Only the history tab shows historyOrderView; for example select(carryGoodsText) leaves
        // history false, hiding historyOrderView and showing locationInfoLayout.
        boolean history = selected == historyOrderText;
        historyOrderView.setVisibility(history ? View.VISIBLE : View.GONE);
        locationInfoLayout.setVisibility(history ? View.GONE : View.VISIBLE);
    }

    void onDelayClaimClick(View view) {
        select(delayClaimText);
    }

    void onCarryClick(View view) {
        select(carryGoodsText);
    }

    void onHistoryClick(View view) {
        select(historyOrderText);
    }

    void onBackClick(View view) {
        finish();
    }
}
