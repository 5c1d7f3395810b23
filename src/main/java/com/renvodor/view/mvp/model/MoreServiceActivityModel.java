/*
 * Holds the presenter handed to its constructor; it declares no requests or other members of its
 * own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.MoreServiceActivityContract;

public class MoreServiceActivityModel implements MoreServiceActivityContract.Model {

    private MoreServiceActivityContract.Presenter mPresenter;

    public MoreServiceActivityModel(MoreServiceActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
