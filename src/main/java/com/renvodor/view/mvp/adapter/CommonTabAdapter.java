/*
 * Feeds a fragment pager from two parallel lists, one of fragments and one of tab titles, which
 * the constructor or setData replace together. Page n shows fragment n under title n, so callers
 * should keep the two lists aligned in order and length.
 */
package com.renvodor.view.mvp.adapter;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonTabAdapter extends FragmentStatePagerAdapter {

    private List<String> mTitles;
    private List<Fragment> mFragmentList;

    public CommonTabAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragmentList) {
        super(fm);
        mTitles = titles;
        mFragmentList = fragmentList;
    }

    /**
     * Replaces both lists, then calls notifyDataSetChanged so the pager recounts its pages and
     * rebuilds them from the new fragments.
     */
    public void setData(List<Fragment> fragmentList, List<String> titles){
        mFragmentList = fragmentList;
        mTitles=titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList == null ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count is zero while the titles list is null. Otherwise the fragment list sets the
        // number of pages.
        return  mTitles==null ? 0 : mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the titles yields the literal text "null" instead of throwing. For
        // example, three fragments with two titles label the third tab "null".
        return mTitles != null && mTitles.size() > position ? mTitles.get(position) : "null";
    }

    @Override
    public Parcelable saveState() {
        // Returning null means this adapter saves no pager state when state is saved.
        return null;
    }
}
