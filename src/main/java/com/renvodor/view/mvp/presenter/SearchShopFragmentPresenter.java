/*
 * Backs a search-shop list fragment. initData creates its model, and getRcyDecoration returns a
 * vertical divider that uses the address-item drawable and the application instance. process and
 * showMessage are empty.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.SearchShopFragmentContract;
import com.renvodor.view.mvp.model.SearchShopFragmentModel;
import com.renvodor.view.utils.ResUtils;

public class SearchShopFragmentPresenter implements SearchShopFragmentContract.Presenter{

    private SearchShopFragmentContract.View mView;
    private SearchShopFragmentContract.Model mModel;

    public SearchShopFragmentPresenter( SearchShopFragmentContract.View view ){
        mView = view;
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new SearchShopFragmentModel(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public RecyclerView.ItemDecoration getRcyDecoration() {
        // Each call builds a new decoration. A caller that adds the result to the same
        // RecyclerView twice gets every divider drawn twice.
        DividerItemDecoration decoration = new DividerItemDecoration(BaseApplication.getInstance(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));
        return decoration;
    }
}
