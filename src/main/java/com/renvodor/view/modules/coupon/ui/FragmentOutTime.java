/*
 * Shows the expired coupons as a list without tap handling, or an empty message when there are
 * none, using data pushed in through showCoupon. The last list is kept in coupons and shown again
 * on every onResume, so a list that arrived while inThis was false is drawn once the fragment
 * resumes.
 */
package com.renvodor.view.modules.coupon.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.modules.base.BaseFragment;
import com.renvodor.view.modules.coupon.model.MyCoupon;

import java.util.List;

public class FragmentOutTime extends BaseFragment {

    private TextView tvEmpty;

    private ListView lv;

    private List<MyCoupon> coupons;

    private OutTimeCouponAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coupon_fragment_out_time,container,false);
        tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        lv = (ListView) rootView.findViewById(R.id.lv_list);
        return rootView;
    }

    public void showCoupon(List<MyCoupon> coupons) {
        this.coupons = coupons;
        // Null and empty lists both show tvEmpty. Each non-empty list gets a newly built adapter
        // rather than an update to the old one.
        if (coupons == null || coupons.size() <1) {
            showEmpty();
        }else {
            if(!inThis){
                return;
            }
            adapter = new OutTimeCouponAdapter(getActivity(),coupons);
            lv.setAdapter(adapter);
            lv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before any data arrives coupons is null, so the first resume shows the empty message.
        showCoupon(coupons);
    }

    public void showEmpty(){
        // Does nothing while onCreateView has not yet run and lv is still null.
        if(lv != null){
            lv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
