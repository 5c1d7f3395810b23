/*
 * Binds the five views of the SearchShopActivity layout into its public fields and releases them.
 * The constructor looks each view up by id under the source view, and unbind sets each field back
 * to null.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.flyco.tablayout.SlidingTabLayout;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    // The decor view is the source, so the layout must already be set on the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.mSearchShopEdt = Utils.findRequiredViewAsType(source, R.id.search_shop_title_bar_edt, "field 'mSearchShopEdt'", EditText.class);
    target.mSearchCancelBtn = Utils.findRequiredViewAsType(source, R.id.search_shop_title_bar_cancel, "field 'mSearchCancelBtn'", TextView.class);
    target.mSearchShopRcy = Utils.findRequiredViewAsType(source, R.id.search_shop_rcy, "field 'mSearchShopRcy'", RecyclerView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.search_shop_tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_shop_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    target.mSearchShopEdt = null;
    target.mSearchCancelBtn = null;
    target.mSearchShopRcy = null;
    target.mTablayout = null;
    target.mViewPager = null;
  }
}
