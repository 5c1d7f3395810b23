/*
 * Only keeps the dialog's presenter; the model declares no request methods of its own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.DynamicTipDialogContract;

public class DynamicTipDialogModel implements DynamicTipDialogContract.Model {

    private DynamicTipDialogContract.Presenter mPresenter;

    public DynamicTipDialogModel(DynamicTipDialogContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
