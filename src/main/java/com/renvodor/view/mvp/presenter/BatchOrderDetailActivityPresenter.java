/*
 * Requests the orders of one batch through the model made in initData and hands the returned list
 * to the view. The model calls back into getBatchOrdersComplete, and that list is passed on
 * unchanged.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.Order;
import com.renvodor.view.mvp.contract.BatchOrderDetailActivityContract;
import com.renvodor.view.mvp.model.BatchOrderDetailActivityModel;

import java.util.List;

public class BatchOrderDetailActivityPresenter implements BatchOrderDetailActivityContract.Presenter {

    private BatchOrderDetailActivityContract.View mView;
    private BatchOrderDetailActivityContract.Model mModel;

    public BatchOrderDetailActivityPresenter(BatchOrderDetailActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new BatchOrderDetailActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void getBatchOrders(String batchId, String code) {
        // The batch id and code are passed through as given; initData must have run first.
        mModel.requestBatchOrders(batchId, code);
    }

    @Override
    public void getBatchOrdersComplete(List<Order> orders) {
        mView.notifyBatchOrders(orders);
    }

}
