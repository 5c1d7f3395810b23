/*
 * Shows the unused coupons in a ListView, or an empty message when there are none, from data the
 * host pushes in through showCoupon. The latest list is stored and shown again on each onResume,
 * which covers lists that came in while inThis was false. Tapping a coupon opens HomeActivity and
 * finishes the host activity.
 */
package com.renvodor.view.modules.coupon.ui;

import android.content.Intent;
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
import com.renvodor.view.mvp.view.activity.HomeActivity;

import java.util.List;

public class FragmentUnused extends BaseFragment {

    private TextView tvEmpty;

    private ListView lv;

    private List<MyCoupon> coupons;

    private String form;

    private double price;

    private UnusedCouponAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coupon_fragment_unused,container,false);
        tvEmpty = (TextView) rootView.findViewById(R.id.tv_empty);
        lv = (ListView) rootView.findViewById(R.id.lv_list);
        return rootView;
    }

    public void showCoupon(List<MyCoupon> coupons) {
        this.coupons = coupons;
        // Null and empty lists are treated alike. The empty case works even before the view
        // exists, because showEmpty checks lv.
        if(coupons == null || coupons.size() < 1){
            showEmpty();
        }else{
            if(!inThis){
                return;
            }
            adapter = new UnusedCouponAdapter(getActivity(), coupons, new UnusedCouponAdapter.Callback() {
                @Override
                public void userClick(MyCoupon coupon) {
                    // A tap does not pass the coupon anywhere; it opens HomeActivity and finishes
                    // the host, so pressing back does not return to the coupon screen.
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            });
            lv.setAdapter(adapter);
            lv.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the stored list again; on the first resume it is null, so the empty message
        // appears.
        showCoupon(coupons);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void showEmpty(){
        if(lv != null){
            lv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The host calls this right after constructing the fragment, before adding it to the pager; it
     * stores the form flag and price.
     */
    public void setFrom(String form, double price) {
        this.form = form;
        this.price = price;
    }
}
