/*
 * Only stores the payment result screen's presenter; it issues no network requests of its own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.PayResultActivityContract;

public class PayResultActivityModel implements PayResultActivityContract.Model{
    private PayResultActivityContract.Presenter mPresenter;

    public PayResultActivityModel(PayResultActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }
}
