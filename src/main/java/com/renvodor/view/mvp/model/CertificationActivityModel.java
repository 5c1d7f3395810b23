/*
 * Model for the certification screen that only keeps the presenter it is given; it makes no
 * requests and has no methods of its own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.CertificationActivityContract;

public class CertificationActivityModel implements CertificationActivityContract.Model {
    private CertificationActivityContract.Presenter mPresenter;

    public CertificationActivityModel(CertificationActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
