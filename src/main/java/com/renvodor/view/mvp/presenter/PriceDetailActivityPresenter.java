/*
 * Loads an order for the price detail screen: requestOrderDetail asks the model, which initData
 * creates, and the result goes back to the view. Messages go to the view as well.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.Order;
import com.renvodor.view.mvp.contract.PriceDetailActivityContract;
import com.renvodor.view.mvp.model.PriceDetailActivityModel;

public class PriceDetailActivityPresenter implements PriceDetailActivityContract.Presenter{

    private PriceDetailActivityContract.View mView;
    private PriceDetailActivityContract.Model mModel;

    public PriceDetailActivityPresenter(PriceDetailActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new PriceDetailActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {
        mView.showMessage(message);
    }

    @Override
    public void requestOrderDetail(String orderId, String orderNo) {
        mModel.requestOrderDetail(orderId, orderNo);
    }

    @Override
    public void requestOrderDetailComplete(Order data) {
        // The order goes to the view even when it is null, unlike OrderDetailActivityPresenter,
        // which drops a null order.
        mView.onRequestOrderDetailComplete(data);
    }

}
