/*
 * Finds the shop list RecyclerView in the fragment's inflated layout and assigns it to the
 * fragment's field; unbind clears that field again.
 */
package com.renvodor.view.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;

public class SearchShopFragment_ViewBinding implements Unbinder {
  private SearchShopFragment target;

  @UiThread
  public SearchShopFragment_ViewBinding(SearchShopFragment target, View source) {
    this.target = target;

    // This is a required lookup, so a layout without search_shop_rcy fails here instead of leaving
    // the field null.
    target.mSearchShopRcy = Utils.findRequiredViewAsType(source, R.id.search_shop_rcy, "field 'mSearchShopRcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchShopRcy = null;
  }
}
