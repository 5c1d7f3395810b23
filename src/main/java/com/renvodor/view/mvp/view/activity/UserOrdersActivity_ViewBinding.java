/*
 * Connects each field of UserOrdersActivity that is marked with @BindView to its layout view,
 * found by ID, and nulls those fields on unbind. The one-argument constructor searches the
 * window's decor view. A missing ID or a view of the wrong type throws during construction.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserOrdersActivity_ViewBinding implements Unbinder {
  private UserOrdersActivity target;

  @UiThread
  public UserOrdersActivity_ViewBinding(UserOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrdersActivity_ViewBinding(UserOrdersActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.user_orders_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.user_orders_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.user_orders_viewpager, "field 'mViewPager'", ViewPager.class);
    // mSearch is declared as a plain View, so it needs no type check, only a presence check.
    target.mSearch = Utils.findRequiredView(source, R.id.order_search, "field 'mSearch'");
    target.mSearchContent = Utils.findRequiredViewAsType(source, R.id.order_search_content, "field 'mSearchContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrdersActivity target = this.target;
    // Prevents a second unbind; the target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSearch = null;
    target.mSearchContent = null;
  }
}
