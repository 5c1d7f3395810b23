/*
 * Keeps the view and, in initData, creates a model that gets this presenter for callbacks. process
 * and showMessage do nothing, so messages never reach the view.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.OrderProcessDialogContract;
import com.renvodor.view.mvp.model.OrderProcessDialogModel;

public class OrderProcessDialogPresenter implements OrderProcessDialogContract.Presenter{

    private OrderProcessDialogContract.View mView;
    private OrderProcessDialogContract.Model mModel;

    public OrderProcessDialogPresenter(OrderProcessDialogContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new OrderProcessDialogModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {

    }

}
