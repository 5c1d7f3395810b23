/*
 * Creates its model in initData and does nothing else: process and showMessage are empty, so
 * messages sent here are not shown.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.CertificationActivityContract;
import com.renvodor.view.mvp.model.CertificationActivityModel;

public class CertificationActivityPresenter implements CertificationActivityContract.Presenter {

    private CertificationActivityContract.View mView;
    private CertificationActivityContract.Model mModel;

    public CertificationActivityPresenter(CertificationActivityContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new CertificationActivityModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {

    }
}
