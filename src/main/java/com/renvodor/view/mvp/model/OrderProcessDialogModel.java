/*
 * Holds the presenter handed to its constructor; it declares no requests or other members of its
 * own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.OrderProcessDialogContract;

public class OrderProcessDialogModel implements OrderProcessDialogContract.Model {

    private OrderProcessDialogContract.Presenter mPresenter;

    public OrderProcessDialogModel(OrderProcessDialogContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
