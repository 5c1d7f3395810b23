/*
 * Keeps the presenter from the constructor and implements InputTextContract.Model without any
 * request methods.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.InputTextContract;

public class InputTextDialogModel implements InputTextContract.Model {

    private InputTextContract.Presenter mPresenter;

    public InputTextDialogModel(InputTextContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
