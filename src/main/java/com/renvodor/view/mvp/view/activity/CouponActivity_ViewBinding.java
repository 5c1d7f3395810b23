/*
 * Connects CouponActivity's five view fields by id through ButterKnife and releases them on
 * unbind; the one-argument constructor searches the activity's decor view.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.coupon_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.coupon_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.coupon_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mCouponTitle = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'mCouponTitle'", TextView.class);
    // mCheckSpace is declared as a plain View, so it is looked up without a type check, unlike the
    // other fields.
    target.mCheckSpace = Utils.findRequiredView(source, R.id.coupon_check_space, "field 'mCheckSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Unbinding twice throws, since target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views held by the activity.
    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mCouponTitle = null;
    target.mCheckSpace = null;
  }
}
