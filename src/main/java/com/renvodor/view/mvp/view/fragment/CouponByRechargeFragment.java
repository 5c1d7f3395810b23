/*
 * Shows recharge coupons grouped under headers inside CouponActivity, publishes a tapped coupon on
 * EventBus and then closes the activity. setFrome and setData must be called before initView.
 * initView passes the origin to the adapter and flattens the map into header and item sections
 * through setAdapterData.
 */
package com.renvodor.view.mvp.view.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CouponRechangeInfo;
import com.renvodor.view.bean.model.CouponGroupSection;
import com.renvodor.view.eventbus.ChooseCouponSectionEvent;
import com.renvodor.view.mvp.BaseFragment;
import com.renvodor.view.mvp.adapter.CouponGroupAdapter;
import com.renvodor.view.mvp.view.activity.CouponActivity;
import com.renvodor.view.utils.ErrorLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CouponByRechargeFragment extends BaseFragment {


    @BindView(R.id.coupon_rcy) RecyclerView mCouponRcy;

    private CouponGroupAdapter mAdapter;
    String mFrome = "";
    /**
     * Maps a group title to its coupons; each non-null key becomes a header row above its coupons.
     */
    Map<String, List<CouponRechangeInfo.CouponRechange>> mCouponData;

    @Override
    protected void initData() {
        mAdapter = new CouponGroupAdapter(R.layout.item_recharge_package,R.layout.item_header_coupon_recharge,new ArrayList<>());
    }

    @Override
    protected void initView() {
        mCouponRcy.setAdapter(mAdapter);
        mCouponRcy.setLayoutManager(new ErrorLinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mCouponRcy);
        mAdapter.setEmptyView(R.layout.rcy_coupon_empty);
        mAdapter.setFrome(mFrome);
        setAdapterData();
    }

    private void setAdapterData() {
        // Without data, the adapter keeps its initial empty list.
        if (mCouponData == null)return;
        List<CouponGroupSection> data = new ArrayList<>();
        // Flattening follows the map's own iteration order. For example, A mapped to [c1, c2] and
        // B mapped to [c3] gives header A, c1, c2, header B, c3. A null key adds its coupons with
        // no header, and a null list adds only the header.
        for (Map.Entry<String, List<CouponRechangeInfo.CouponRechange>> next : mCouponData.entrySet()) {
            if (next.getKey() != null){
                data.add(new CouponGroupSection(true, next.getKey()));
            }
            if (next.getValue() != null){
                for (CouponRechangeInfo.CouponRechange couponRechange : next.getValue()) {
                    data.add(new CouponGroupSection(couponRechange));
                }
            }
        }
        mAdapter.setNewData(data);
    }


    @Override
    protected void initViewListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CouponGroupSection couponGroupSection = (CouponGroupSection) adapter.getData().get(position);
            // Header rows are ignored, so only coupon rows post a ChooseCouponSectionEvent and
            // close the activity.
            if (couponGroupSection.isHeader)return;
            ChooseCouponSectionEvent event = new ChooseCouponSectionEvent(couponGroupSection);
            EventBus.getDefault().post(event);
            // The cast assumes the host is a CouponActivity.
            if (getContext() != null)((CouponActivity)getContext()).finish();
        });
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.fragment_coupon_recharge;
    }

    @Override
    protected void process() {

    }

    public CouponByRechargeFragment setFrome(String frome) {
        mFrome = frome;
        return this;
    }

    public CouponByRechargeFragment setData(Map<String, List<CouponRechangeInfo.CouponRechange>> couponData) {
        mCouponData = couponData;
        return this;
    }
}
