/*
 * Shows the used coupons as a list without tap handling, or an empty message when there are none.
 * Data comes in through showCoupon and is kept in coupons, and onResume passes it through
 * showCoupon again. A list that arrived while inThis was false is therefore drawn on the next
 * resume.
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

public class FragmentUsed extends BaseFragment {

    private TextView tvEmpty;

    private ListView lv;

    private List<MyCoupon> coupons;

    private UsedCouponAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coupon_fragment_used,container,false);
        tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        lv = (ListView) rootView.findViewById(R.id.lv_list);
        return rootView;
    }

    public void showCoupon(List<MyCoupon> coupons){
        this.coupons = coupons;
        // A null or zero-size list goes to showEmpty. Any other list replaces the adapter and
        // shows the ListView.
        if (coupons == null || coupons.size() < 1) {
            showEmpty();
        }else {
            if(!inThis){
                return;
            }
            adapter = new UsedCouponAdapter(getActivity(),coupons);
            lv.setAdapter(adapter);
            lv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // coupons is null until the first showCoupon call, so an early resume shows the empty
        // message.
        showCoupon(coupons);
    }

    public void showEmpty(){
        // Returns without change while the view is not created yet, because lv is still null.
        if(lv != null){
            lv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
