/*
 * Shows the user's coupons as tabs in a ViewPager, either just to view them or, when opened for
 * choosing, to pick one. process() asks the presenter for the data, passing the optional price and
 * location taken from the extras. When the data is ready, loadView builds the tabs from the
 * presenter's titles and fragments; loadError only stops the loading animation. In choose mode a
 * separate view posts a ChooseCouponSectionEvent carrying null through EventBus and closes the
 * screen.
 */
package com.renvodor.view.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvodor.view.R;
import com.renvodor.view.eventbus.ChooseCouponSectionEvent;
import com.renvodor.view.mvp.BaseActivity;
import com.renvodor.view.mvp.adapter.CommonTabAdapter;
import com.renvodor.view.mvp.contract.CouponActivityContract;
import com.renvodor.view.mvp.presenter.CouponActivityPresenter;
import com.renvodor.view.utils.Tools.LoadingAnimatorUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

public class CouponActivity extends BaseActivity implements CouponActivityContract.View {

    @BindView(R.id.coupon_title_bar) CommonTitleBar mTitleBar;
    @BindView(R.id.coupon_tablayout) SlidingTabLayout mTabLayout;
    @BindView(R.id.coupon_viewpager) ViewPager mViewPager;
    @BindView(R.id.coupon_title_tv) TextView mCouponTitle;
    @BindView(R.id.coupon_check_space) View mCheckSpace;

    private CouponActivityContract.Presenter mPresenter;
    private CommonTabAdapter mAdapter;
    /**
     * Screen mode taken from "coupon_form"; "form_preview" means view only, and any other value
     * means choose.
     */
    private String FORM;

    /**
     * price, lat and lng stay null unless the extras hold "price", and they are passed to the
     * presenter as they are.
     */
    private Double price;
    private Double lat;
    private Double lng;

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initExtraData(Intent intent) {
        Bundle bundle = intent.getExtras();
        FORM = bundle.getString("coupon_form", "form_preview");
        if (bundle.containsKey("price")) {
            price = bundle.getDouble("price");
            // When "price" is given without a location, lat and lng fall back to 0.0.
            lat = bundle.getDouble("lat",0.0);
            lng = bundle.getDouble("lng",0.0);       
        }
    }

    @Override
    protected int getPageLayoutID() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initData() {
        mPresenter = new CouponActivityPresenter(this);
        mPresenter.initData();
    }

    @Override
    protected void initView() {
        mTitleBar.setListener((v, action, extra) -> {
            // 2: left button
            if (action == 2) finish();
        });

        // In preview mode the check space stays hidden, because onPageSelected only changes it in
        // choose mode.
        if (FORM.equals("form_preview")) {
            mCouponTitle.setText(R.string.coupon);
            mCheckSpace.setVisibility(View.GONE);
        } else {
            mCouponTitle.setText("选择优惠券");
        }

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                    if (!FORM.equals("form_preview")) {
                    // In choose mode the check space is hidden on the tab titled 大客户券 and shown on
                    // every other tab. The titles match the pages by position because the tab
                    // adapter is built from the same getTabTitles list.
                    if ("大客户券".equals(CouponActivity.this.mPresenter.getTabTitles().get(position))) {
                        mCheckSpace.setVisibility(View.GONE);
                    } else {
                        mCheckSpace.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initViewListener() {
        mCheckSpace.setOnClickListener(view -> {
            // The event carries null instead of a coupon, and the screen closes right after
            // posting it.
            ChooseCouponSectionEvent totalRes = new ChooseCouponSectionEvent(null);
            EventBus.getDefault().post(totalRes);
            finish();
        });
    }

    @Override
    protected void process() {
        LoadingAnimatorUtils.getInstance().showLoadingAnimator(this);
        mPresenter.reqAllData(price, lat, lng);
    }

    @Override
    public void loadView() {
        // Tabs are built only when the presenter calls back, from its titles and from fragments
        // made for the current FORM.
        mAdapter = new CommonTabAdapter(getSupportFragmentManager(), mPresenter.getTabTitles(), mPresenter.getTabFragments(FORM));
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager);
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }

    @Override
    public void loadError() {
        LoadingAnimatorUtils.getInstance().cancelLoadingAnimator();
    }
}
