/*
 * Shows one order under two radio-style tabs, status and detail, toggled by the two click
 * handlers. initViews first selects the status tab, then asks BaseFastGoodDetailActivity.loadOrder
 * for the order; its callback appends a detail TextView and loads the step list for that order's
 * id.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 运单: 订单状态 (进度列表) 和订单详情两个标签 (extra "orderNo" 或 "orderId")
 */
public class CompanyNameBaseActivity extends AppCompatActivity {

    RadioButton singleStateRadio;
    RadioButton singleDetailRadio;
    LinearLayout singleStateLayout;
    LinearLayout singleDetailLayout;
    ListView singleStateList;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        // Passing null is fine because the handler ignores its view argument.
        onSingleStateClick(null);
        BaseFastGoodDetailActivity.loadOrder(this, order -> {
            TextView detail = new TextView(this);
            detail.setText("订单号: " + order.getOrderNo() + "\n寄件: " + order.getDetailSenderAddress() + "\n收件: "
                    + order.getDetailRecipientAddress() + "\n物品: " + order.getGoodsTypePriceDescription() + "\n价格: ¥" + order.getFactPrice());
            singleDetailLayout.addView(detail);
            // Step loading waits inside the callback because it needs order.getId().
            BaseFastGoodDetailActivity.loadSteps(this, order.getId(), singleStateList);
        });
    }

    /**
     * Each handler sets both radios and both layouts explicitly, so the tabs stay exclusive
     * without a RadioGroup.
     */
    void onSingleStateClick(View view) {
        singleStateRadio.setChecked(true);
        singleDetailRadio.setChecked(false);
        singleStateLayout.setVisibility(View.VISIBLE);
        singleDetailLayout.setVisibility(View.GONE);
    }

    void onSingleDetailClick(View view) {
        singleDetailRadio.setChecked(true);
        singleStateRadio.setChecked(false);
        singleDetailLayout.setVisibility(View.VISIBLE);
        singleStateLayout.setVisibility(View.GONE);
    }
}
