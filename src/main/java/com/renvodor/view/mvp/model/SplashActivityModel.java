/*
 * Holds the splash presenter passed to the constructor and adds no requests or behaviour beyond
 * the contract's Model type.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.SplashActivityContract;

public class SplashActivityModel implements SplashActivityContract.Model {

    private SplashActivityContract.Presenter mPresenter;

    public SplashActivityModel(SplashActivityContract.Presenter presenter){
        mPresenter = presenter;
    }

}
