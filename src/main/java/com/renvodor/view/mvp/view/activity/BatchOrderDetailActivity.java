/*
 * Shows the orders that make up one batch waybill. The order id and order number come from the
 * launch bundle, and process passes them to the presenter's getBatchOrders. notifyBatchOrders then
 * rebuilds the list container with one text row per order.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.Order;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.contract.BatchOrderDetailActivityContract;
import com.renvodor.view.mvp.presenter.BatchOrderDetailActivityPresenter;
import com.renvodor.view.utils.ResUtils;

import java.util.List;

/**
 * 批量运单详情页面
 */

public class BatchOrderDetailActivity extends BaseActivity implements BatchOrderDetailActivityContract.View{

    private BatchOrderDetailActivityContract.Presenter mPresenter;
    private String mState;
    private String mOrderId;
    private String mOrderNo;
    private int mPosition;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, BatchOrderDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_batch_order_detail;
    }

    @Override
    protected void initExtraData(Intent intent) {
        // Missing keys give null for the strings and 0 for OP.
        Bundle bundle = intent.getExtras();
        mState = bundle.getString("OS");
        mOrderId = bundle.getString("OI");
        mOrderNo = bundle.getString("ORDER_NO");
        mPosition = bundle.getInt("OP");
    }

    @Override
    protected void initData() {
        mPresenter = new BatchOrderDetailActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initViewListener() {

    }

    @Override
    protected void process() {
        mPresenter.process();
        // The batch request uses the id and number read in initExtraData, so that method must have
        // run before process.
        mPresenter.getBatchOrders(mOrderId, mOrderNo);
    }

    @Override
    public void showMessage(String msg) {
        ResUtils.showToast(msg);
    }

    @Override
    public void notifyBatchOrders(List<Order> list) {
        LinearLayout container = (LinearLayout) findViewById(R.id.batch_order_list);
        // Old rows are removed first, so a repeated call replaces the list instead of adding to
        // it. A null list leaves the container empty.
        container.removeAllViews();
        if (list == null) return;
        for (Order order : list) {
            // The row is inflated against the container so its layout params apply, but it is not
            // attached (false); addView below attaches it.
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_batch_order_detail, container, false);
            // Each row has four lines: the order number, then sender address, name and mobile,
            // then recipient address, name and mobile, then the price after ￥.
            item.setText(String.format("订单号：%s\n发：%s %s %s\n收：%s %s %s\n￥%s",
                    order.getOrderNo(), order.getDetailSenderAddress(), order.getSenderName(), order.getShowSenderMobile(),
                    order.getDetailRecipientAddress(), order.getRecipientName(), order.getShowRecipientMobile(), order.getFactPrice()));
            container.addView(item);
        }
    }
}
