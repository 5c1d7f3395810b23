/*
 * Looks up the home screen's views by resource id inside a root view, stores them in the target
 * activity's fields, and clears those fields again on unbind. Every lookup happens at once in the
 * constructor, so the layout must already be inflated into the source view. unbind can run once
 * per instance; after it, the activity's bound fields are null.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; its null value is what marks the bindings as
   * cleared.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the activity window's decor view as the search root, so this constructor only works
    // after the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error's message.
    target.mTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.home_title_left_btn, "field 'mTitleLeftBtn'", RelativeLayout.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.home_marquee_view, "field 'mMarqueeView'", MarqueeView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mRelocationBtn = Utils.findRequiredViewAsType(source, R.id.home_relocation, "field 'mRelocationBtn'", RelativeLayout.class);
    // Fields declared as plain views skip the class check and only require that the id exists.
    target.mTipBtn = Utils.findRequiredView(source, R.id.home_tip_btn, "field 'mTipBtn'");
    target.mActionBtn = Utils.findRequiredView(source, R.id.home_action_btn, "field 'mActionBtn'");
    target.mCityBtn = Utils.findRequiredViewAsType(source, R.id.home_city_btn, "field 'mCityBtn'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'mTitle'", TextView.class);
    target.mLocationInfo = Utils.findRequiredViewAsType(source, R.id.home_location_info, "field 'mLocationInfo'", TextView.class);
    target.mSignIn = Utils.findRequiredView(source, R.id.home_sign_in, "field 'mSignIn'");
    target.tvAddressUsual = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddressUsual'", TextView.class);
    target.ivAddressUsual = Utils.findRequiredViewAsType(source, R.id.iv_address_close, "field 'ivAddressUsual'", ImageView.class);
    target.vAddressUsual = Utils.findRequiredView(source, R.id.rl_address, "field 'vAddressUsual'");
    target.tvAddressUsual1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddressUsual1'", TextView.class);
    target.ivAddressUsual1 = Utils.findRequiredViewAsType(source, R.id.iv_address1_close, "field 'ivAddressUsual1'", ImageView.class);
    target.vAddressUsual1 = Utils.findRequiredView(source, R.id.rl_address1, "field 'vAddressUsual1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field bound in the constructor; the two lists must stay in step when a binding
    // is added or removed.
    target.mTitleLeftBtn = null;
    target.mMarqueeView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRelocationBtn = null;
    target.mTipBtn = null;
    target.mActionBtn = null;
    target.mCityBtn = null;
    target.mTitle = null;
    target.mLocationInfo = null;
    target.mSignIn = null;
    target.tvAddressUsual = null;
    target.ivAddressUsual = null;
    target.vAddressUsual = null;
    target.tvAddressUsual1 = null;
    target.ivAddressUsual1 = null;
    target.vAddressUsual1 = null;
  }
}
