/*
 * Model for the address choosing screen that holds the presenter passed in and has no requests or
 * other behavior.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.ChooseAddressActivityContract;

public class ChooseAddressActivityModel implements ChooseAddressActivityContract.Model {
    private ChooseAddressActivityContract.Presenter mPresenter;

    public ChooseAddressActivityModel(ChooseAddressActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
