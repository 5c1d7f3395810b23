/*
 * Keeps the presenter from the constructor and implements MarkDialogContract.Model with no
 * methods.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.MarkDialogContract;

public class MarkDialogModel implements MarkDialogContract.Model {

    private MarkDialogContract.Presenter mPresenter;

    public MarkDialogModel(MarkDialogContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
