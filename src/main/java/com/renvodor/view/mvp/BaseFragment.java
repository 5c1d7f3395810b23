package com.renvodor.view.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * <b>功能描述：</b>Fragment基类 <br>
 * The same template as BaseActivity: the page layout is inflated, then initData, ButterKnife.bind,
 * initView, initViewListener and process run in that order each time the view is created.
 */
public abstract class BaseFragment extends Fragment {

    public final String TAG = getClass().getSimpleName();
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getPageLayoutID(), container, false);
        // As in BaseActivity, initData runs before bind, so it must not use bound views.
        initData();
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        initViewListener();
        process();
        return view;
    }

    protected abstract int getPageLayoutID();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initViewListener();

    protected abstract void process();

    /**
     * The source this page reports with its requests; none unless a page overrides it.
     */
    public String getSource() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
