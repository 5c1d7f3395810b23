/*
 * Keeps a reference to the shop search fragment's presenter and issues no requests of its own.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.SearchShopFragmentContract;

public class SearchShopFragmentModel implements SearchShopFragmentContract.Model{
    private SearchShopFragmentContract.Presenter mPresenter;

    public SearchShopFragmentModel(SearchShopFragmentContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }
}
