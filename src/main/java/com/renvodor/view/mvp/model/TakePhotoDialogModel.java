/*
 * Holds the photo dialog presenter passed to the constructor and adds no requests or behaviour
 * beyond the contract's Model type.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.TakePhotoDialogContract;

public class TakePhotoDialogModel implements TakePhotoDialogContract.Model {

    private TakePhotoDialogContract.Presenter mPresenter;

    public TakePhotoDialogModel(TakePhotoDialogContract.Presenter presenter){
        mPresenter = presenter;
    }

}
