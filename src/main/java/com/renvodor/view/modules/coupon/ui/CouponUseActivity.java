/*
 * Lets the user pick one unused coupon for the given price and location, and hands the choice back
 * through EventBus. Launch extras supply the form flag, price and coordinates. onResume asks
 * CouponUsePresenter for the list, and its callbacks land in showUnusedCoupon or
 * showUnusedCouponNotFound. Choosing a coupon posts a ChooseCouponEvent and closes the screen.
 * Tapping the blank area posts a ChooseCouponSectionEvent with null, and title bar action 2 closes
 * the screen without posting anything.
 */
package com.renvodor.view.modules.coupon.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvodor.view.R;
import com.renvodor.view.eventbus.ChooseCouponEvent;
import com.renvodor.view.eventbus.ChooseCouponSectionEvent;
import com.renvodor.view.modules.base.BaseActivity;
import com.renvodor.view.modules.coupon.model.MyCoupon;
import com.renvodor.view.modules.coupon.presenter.CouponUsePresenter;
import com.renvodor.view.modules.coupon.presenter.ICouponUseView;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponUseActivity extends BaseActivity<CouponUsePresenter> implements ICouponUseView{

    private CommonTitleBar mTitleBar;

    private ListView lv;
    private TextView tvEmpty;
    private View vShow;

    /**
     * The last list received, kept even when it is not drawn.
     */
    private List<MyCoupon> coupons;

    private UseCouponAdapter adapter;

    /**
     * Defaults to "form_preview"; in that mode coupons are shown but tapping them does nothing.
     */
    private String FORM;
    /**
     * Set to 0 in onCreate and never changed in this class, so every not-found message is shown as
     * a toast.
     */
    private int currentIndex;
    private double price;
    private double lat;
    private double lng;



    @Override
    protected CouponUsePresenter initPresenter() {
        return new CouponUsePresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_activity_use);
        initData();
        initView();
        currentIndex = 0;
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        FORM = bundle.getString("coupon_form","form_preview");
        // Without a "price" key, price, lat and lng keep 0.0, and those zeros are what get sent to
        // the presenter.
        if(bundle.containsKey("price")){
            price = bundle.getDouble("price");
            lat = bundle.getDouble("lat", 0d);
            lng = bundle.getDouble("lng", 0d);
        }
    }

    private void initView() {
        mTitleBar = (CommonTitleBar) findViewById(R.id.coupon_title_bar);

        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        lv = (ListView) findViewById(R.id.lv_list);
        vShow = findViewById(R.id.rl_show);
        findViewById(R.id.coupon_check_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tapping the blank area clears the chosen coupon
                EventBus.getDefault().post(new ChooseCouponSectionEvent(null));
                finish();
            }
        });

        mTitleBar.setListener(((view, action, extra) -> {
            switch(action){
                case 2:
                    finish();
                    break;
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the list on every resume, so the shown coupons are refreshed whenever the
        // screen returns to the front.
        presenter.getAllCoupon(price,lat,lng);
    }

    @Override
    public void showLoading() {
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(CouponUseActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void showUnusedCoupon(List<MyCoupon> coupons) {
        showCoupon(coupons);
    }

    @Override
    public void showUnusedCouponNotFound(int code, String msg) {
        // Only a toast is shown; the list and the empty text keep whatever state they had before.
        if(currentIndex == 0){
            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        }
    }

    private void showCoupon(List<MyCoupon> coupons){
        this.coupons = coupons;
        // Null and empty lists both mean no coupons. For example, size 0 hides the ListView and
        // shows tvEmpty.
        if(coupons == null || coupons.size() < 1){
            showEmpty();
        }else{
            // When inThis is false, the list is stored in coupons but the ListView is left as it
            // was.
            if(!inThis){
                return;
            }
            adapter = new UseCouponAdapter(this,coupons,
                    new UseCouponAdapter.Callback() {
                        @Override
                        public void userClick(MyCoupon coupon) {
                            // In preview mode taps are ignored; otherwise the chosen coupon's
                            // getCoupon() value is posted and the screen closes.
                            if(!"form_preview".equals(FORM)){
                                EventBus.getDefault().post(new ChooseCouponEvent(coupon.getCoupon()));
                                finish();
                            }
                        }
                    });
            lv.setAdapter(adapter);
            lv.setVisibility(View.VISIBLE);
            // vShow is only made visible here; showEmpty does not hide it again.
            vShow.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    private void showEmpty(){
        // The null check on lv covers calls made before initView; tvEmpty is set in the same step
        // as lv.
        if(lv != null){
            lv.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }
}
