/*
 * Requests coupons through getCashCouponByState with stat 0 and page 1, parses the response body
 * off the main thread and lists the coupons as text rows. The request and the parsing run on the
 * io scheduler, and show runs on the main thread. Any error in the stream is treated as an empty
 * list, so the no-data panel appears instead of an error message.
 */
package com.renvodor.view;

import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.modules.coupon.model.MyCoupon;
import com.renvodor.view.modules.coupon.model.RunnableCoupon1;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zensalix.thread.RunnableCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 现金券: 程序的优惠券接口 (未使用), 没有时显示无数据
 */
public class XianjqBaseActivity extends AppCompatActivity {

    LinearLayout noDataLayout;
    ListView listView;
    TextView descriptionText;
    LinearLayout backLayout;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        Map<String, Object> params = new HashMap<>();
        params.put("stat", 0);
        params.put("page", 1);
        NetworkService.getAppAPIs().getCashCouponByState(AccountUtils.getToken(), params)
                .subscribeOn(Schedulers.io())
                .map(body -> {
                    List<MyCoupon> coupons = new ArrayList<>();
                    // parse.run is called directly, so parsing happens synchronously on this io
                    // thread; coupons holds only what success added before run returned, and a
                    // fail callback leaves it empty.
                    RunnableCoupon1 parse = new RunnableCoupon1(0, body);
                    parse.setRunnableCallback(new RunnableCallback() {
                        @Override
                        public void success(Message msg) {
                            coupons.addAll((List<MyCoupon>) msg.obj);
                        }

                        @Override
                        public void fail(Message msg) {
                        }
                    });
                    parse.run();
                    return coupons;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> show(new ArrayList<>()));
    }

    private void show(List<MyCoupon> coupons) {
        List<String> rows = new ArrayList<>();
        for (MyCoupon item : coupons) {
            CouponInfo.DataBean coupon = item.getCoupon();
            // For example, a minPrice of 50 and a discount of 10 give 满50减10, followed by the
            // expiry text.
            rows.add("满" + coupon.getMinPrice() + "减" + coupon.getDiscountString() + "  " + coupon.getOverDateDes());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // Exactly one of the list and the no-data panel ends up visible.
        noDataLayout.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void onBackClick(View view) {
        finish();
    }
}
