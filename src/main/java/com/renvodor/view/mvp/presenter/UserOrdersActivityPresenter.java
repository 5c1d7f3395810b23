/*
 * Supplies the orders screen with tab titles from a string-array resource and one fragment per
 * title. initData creates the model and loads the titles, so getTabTitles and getTabFragments
 * return or iterate nothing until it has run.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v4.app.Fragment;

import com.renvodor.view.R;
import com.renvodor.view.mvp.contract.UserOrdersActivityContract;
import com.renvodor.view.mvp.model.UserOrdersActivityModel;
import com.renvodor.view.mvp.view.fragment.UserOrdersFragment;
import com.renvodor.view.utils.ResUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserOrdersActivityPresenter implements UserOrdersActivityContract.Presenter {

    private WeakReference<UserOrdersActivityContract.View> mView;
    private UserOrdersActivityContract.Model mModel;
    private List<String> mTabTitles;
    private List<Fragment> mFragments;

    public UserOrdersActivityPresenter(UserOrdersActivityContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new UserOrdersActivityModel(this);
        //init tabs data
        String[] tabLayoutTitleArray = ResUtils.getStringArray(R.array.user_orders_tab_layout_title);
        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing titles
        // through it throws.
        mTabTitles = Arrays.asList(tabLayoutTitleArray);
    }

    @Override
    public List<String> getTabTitles() {
        return mTabTitles;
    }

    @Override
    public List<Fragment> getTabFragments() {
        // Each call creates new fragments and replaces the stored list, so calling it twice yields
        // two separate sets.
        mFragments = new ArrayList<>();
        for (String title : mTabTitles) {
            mFragments.add(UserOrdersFragment.newInstance(title));
        }
        return mFragments;
    }

    @Override
    public void showMessage(String msg) {

    }
}
