/*
 * Keeps the presenter passed at construction and implements the dialog contract's model with no
 * request methods.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.InputPasswordDialogContract;

public class InputPasswordDialogModel implements InputPasswordDialogContract.Model {

    private InputPasswordDialogContract.Presenter mPresenter;

    public InputPasswordDialogModel(InputPasswordDialogContract.Presenter presenter) {
        mPresenter = presenter;
    }

}
