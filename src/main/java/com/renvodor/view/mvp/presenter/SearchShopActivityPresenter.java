/*
 * Supplies the search-shop screen with its tab titles, one fragment per tab and a divider for its
 * list. initData loads the titles from a string array resource and creates the model. getTabTitles
 * and getTabFragments depend on initData having run; getTabFragments throws a NullPointerException
 * before that. showMessage and process are empty.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.renvodor.view.R;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.SearchShopActivityContract;
import com.renvodor.view.mvp.model.SearchShopActivityModel;
import com.renvodor.view.mvp.view.fragment.SearchShopFragment;
import com.renvodor.view.utils.ResUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchShopActivityPresenter implements SearchShopActivityContract.Presenter {

    private SearchShopActivityContract.View mView;
    private SearchShopActivityContract.Model mModel;

    private List<String> mTabTitles;
    private List<Fragment> mFragments;

    public SearchShopActivityPresenter(SearchShopActivityContract.View view) {
        mView = view;
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new SearchShopActivityModel(this);
        // Arrays.asList gives a fixed-size list backed by the array, so callers cannot add or
        // remove titles through it.
        mTabTitles = Arrays.asList(ResUtils.getStringArray(R.array.search_shop_tab_layout_title));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public List<String> getTabTitles() {
        return mTabTitles;
    }

    @Override
    public List<Fragment> getTabFragments() {

        // Builds a new list on every call and replaces the previous one. Fragments follow the
        // title order: three titles give three fragments, with the first title's fragment at index
        // 0.
        mFragments = new ArrayList<>();

        for (String title : mTabTitles) {
            mFragments.add(SearchShopFragment.newInstance(title));
        }

        return mFragments;
    }

    @Override
    public RecyclerView.ItemDecoration getRcyDecoration() {
        // Vertical divider using the address-item drawable, built with the application instance
        // and created fresh on each call.
        DividerItemDecoration decoration = new DividerItemDecoration(BaseApplication.getInstance(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));
        return decoration;
    }
}
