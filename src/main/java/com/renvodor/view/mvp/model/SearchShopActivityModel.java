/*
 * Keeps a reference to the shop search screen's presenter and issues no requests of its own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.SearchShopActivityContract;

public class SearchShopActivityModel implements SearchShopActivityContract.Model{
    private SearchShopActivityContract.Presenter mPresenter;

    public SearchShopActivityModel(SearchShopActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }
}
