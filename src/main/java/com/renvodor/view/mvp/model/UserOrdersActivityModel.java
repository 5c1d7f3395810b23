/*
 * Stores the presenter handed to its constructor and issues no requests of its own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.UserOrdersActivityContract;

public class UserOrdersActivityModel implements UserOrdersActivityContract.Model {
    private UserOrdersActivityContract.Presenter mPresenter;

    public UserOrdersActivityModel(UserOrdersActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

}
