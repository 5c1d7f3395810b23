/*
 * Shows the coupon list screen with a single tab titled 未使用 (unused), backed by a FragmentUnused
 * inside a ViewPager. Launch extras supply the form flag, price and coordinates. onResume asks
 * CouponPresenter for all lists each time the screen comes back, and the presenter answers through
 * the ICouponView methods here. Unused results go to the fragment; the used and expired callbacks
 * are accepted but do nothing, since no tab exists for them.
 */
package com.renvodor.view.modules.coupon.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.renvodor.view.R;
import com.renvodor.view.modules.base.BaseActivity;
import com.renvodor.view.modules.coupon.model.MyCoupon;
import com.renvodor.view.modules.coupon.presenter.CouponPresenter;
import com.renvodor.view.modules.coupon.presenter.ICouponView;
import com.renvodor.view.mvp.adapter.CommonTabAdapter;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity<CouponPresenter> implements ICouponView{

    private CommonTitleBar mTitleBar;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private CommonTabAdapter mAdapter;

    private String FORM;
    private FragmentUnused fragmentNotUse;
    /**
     * Checked before an error toast is shown; it is set to 0 in onCreate and never changed in this
     * class, so the toast always shows.
     */
    private int currentIndex;
    /**
     * Price and coordinates stay 0.0 unless the launch extras contain a "price" key.
     */
    private double price;
    private double lat;
    private double lng;



    @Override
    protected CouponPresenter initPresenter() {
        return new CouponPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_activity_coupon);
        // initData must run before initView, because initFragmentNotUse copies FORM and price into
        // the fragment.
        initData();
        initView();
        currentIndex = 0;
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Requires the launch intent to carry extras; without a "coupon_form" entry, the form flag
        // defaults to "form_preview".
        FORM = bundle.getString("coupon_form","form_preview");
        if(bundle.containsKey("price")){
            // lat and lng are read only when price is present, and each falls back to 0.0 on its
            // own. For example, extras {price=30} give lat=0 and lng=0.
            price = bundle.getDouble("price");
            lat = bundle.getDouble("lat", 0d);
            lng = bundle.getDouble("lng", 0d);
        }
    }

    private void initView() {
        mTitleBar = (CommonTitleBar) findViewById(R.id.coupon_title_bar);

        mTabLayout = (SlidingTabLayout) findViewById(R.id.coupon_tablayout);

        mViewPager = (ViewPager) findViewById(R.id.coupon_viewpager);

        List<String> titles = new ArrayList<>();
        titles.add("未使用");


        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(initFragmentNotUse());

        mAdapter = new CommonTabAdapter(getSupportFragmentManager(),titles,fragmentList);

        mViewPager.setAdapter(mAdapter);

        mTabLayout.setViewPager(mViewPager);

        // Both tab callbacks are empty, so selecting a tab never changes currentIndex.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mTitleBar.setListener(((view, action, extra) -> {
            // Title bar action 2 closes the screen; all other actions are ignored.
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
        // Reloads every list on each resume, including the first resume right after onCreate, so
        // returning to this screen refreshes the data.
        presenter.getAllCoupon(price,lat,lng);
    }

    public FragmentUnused initFragmentNotUse() {
        fragmentNotUse = new FragmentUnused();
        // Hands the form flag and price read by initData to the fragment.
        fragmentNotUse.setFrom(FORM,price);
        return  fragmentNotUse;
    }

    @Override
    public void showLoading() {
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(CouponActivity.this);
    }

    @Override
    public void hideLoading() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void showUnusedCoupon(List<MyCoupon> coupons) {
        // Guards against a result that arrives before initView has built the fragment.
        if(fragmentNotUse != null){
            fragmentNotUse.showCoupon(coupons);
        }
    }

    @Override
    public void showUnusedCouponNotFound(int code, String msg) {
        // Clears the unused tab first, then shows the server message as a short toast while
        // currentIndex is 0.
        fragmentNotUse.showEmpty();
        if(currentIndex == 0){
            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showUsedCoupon(List<MyCoupon> coupons) {
        // No used or expired tab exists on this screen, so these results are dropped.
        return;
    }

    @Override
    public void showUsedCouponNotFound(int code, String msg) {
        return;
    }

    @Override
    public void showOutTimeCoupon(List<MyCoupon> coupons) {
        return;
    }

    @Override
    public void showOutTimeCouponNotFound(int code, String msg) {
        return;
    }
}
