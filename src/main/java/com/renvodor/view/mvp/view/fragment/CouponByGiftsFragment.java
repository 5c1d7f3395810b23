/*
 * Shows a prepared list of gift-package coupons inside CouponActivity. On a tap it may publish the
 * chosen coupon on EventBus, then closes the activity. Callers configure it through the chaining
 * setters setFrome, setData and clickBack. initView and the click handler read those values, so
 * they must be set before the view is built.
 */
package com.renvodor.view.mvp.view.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.eventbus.ChooseCouponEvent;
import com.renvodor.view.mvp.BaseFragment;
import com.renvodor.view.mvp.adapter.CouponAdapter;
import com.renvodor.view.mvp.view.activity.CouponActivity;
import com.renvodor.view.utils.ErrorLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponByGiftsFragment extends BaseFragment {


    @BindView(R.id.coupon_rcy) RecyclerView mCouponRcy;

    private CouponAdapter mAdapter;
    String mFrome = "";
    /**
     * When true, tapping a coupon only closes the activity and posts no selection.
     */
    boolean mClickBack = false;
    List<CouponInfo.DataBean> mCouponData;


    @Override
    protected void initData() {
        mAdapter = new CouponAdapter(R.layout.item_new_gift_package,new ArrayList<>(),0);
    }

    @Override
    protected void initView() {
        mCouponRcy.setAdapter(mAdapter);
        mCouponRcy.setLayoutManager(new ErrorLinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mCouponRcy);
        mAdapter.setEmptyView(R.layout.rcy_coupon_empty);
        mAdapter.setFrome(mFrome);
        // Shows the list passed to setData. If setData was never called, this passes null.
        mAdapter.setNewData(mCouponData);
    }

    @Override
    protected void initViewListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mClickBack){
                CouponInfo.DataBean dataBean = (CouponInfo.DataBean) adapter.getData().get(position);
                ChooseCouponEvent event = new ChooseCouponEvent(dataBean);
                EventBus.getDefault().post(event);
            }
            // The activity finishes on every tap, whether or not an event was posted. The cast
            // assumes the host is a CouponActivity.
            if (getContext() != null)((CouponActivity)getContext()).finish();
        });
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.fragment_coupon_gifts;
    }

    /**
     * There is nothing to load here; all data comes from setData.
     */
    @Override
    protected void process() {

    }

    public CouponByGiftsFragment setFrome(String frome) {
        mFrome = frome;
        return this;
    }

    public CouponByGiftsFragment setData(List<CouponInfo.DataBean> couponData) {
        mCouponData = couponData;
        return this;
    }

    public CouponByGiftsFragment clickBack(boolean clickBack) {
        mClickBack = clickBack;
        return this;
    }
}
