/*
 * Looks up the fragment's swipe layout and RecyclerView in the inflated view, failing if either id
 * is missing, and nulls both fields on unbind.
 */
package com.renvodor.view.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;

public class UserOrdersFragment_ViewBinding implements Unbinder {
  private UserOrdersFragment target;

  @UiThread
  public UserOrdersFragment_ViewBinding(UserOrdersFragment target, View source) {
    this.target = target;

    target.mOrdersSwipe = Utils.findRequiredViewAsType(source, R.id.orders_swipe, "field 'mOrdersSwipe'", SwipeRefreshLayout.class);
    target.mOrdersRcy = Utils.findRequiredViewAsType(source, R.id.orders_rcy, "field 'mOrdersRcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrdersFragment target = this.target;
    // unbind can run only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrdersSwipe = null;
    target.mOrdersRcy = null;
  }
}
