/*
 * Assigns BillActivity's four view fields by looking up their ids under a root view, and clears
 * them again in unbind. The single-argument constructor uses the activity's decor view as that
 * root. The binding keeps its own reference to the activity so that unbind can run once only.
 */
package com.renvodor.view.func.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(BillActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is absent or the view is not of
    // the expected class.
    target.mBillingbar = Utils.findRequiredViewAsType(source, R.id.billing_bar, "field 'mBillingbar'", CommonTitleBar.class);
    target.mBillingtitle = Utils.findRequiredViewAsType(source, R.id.billing_title, "field 'mBillingtitle'", ViewStub.class);
    target.mBillingswipe = Utils.findRequiredViewAsType(source, R.id.billing_swipe, "field 'mBillingswipe'", SwipeRefreshLayout.class);
    target.mBillinglist = Utils.findRequiredViewAsType(source, R.id.billing_list, "field 'mBillinglist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBillingbar = null;
    target.mBillingtitle = null;
    target.mBillingswipe = null;
    target.mBillinglist = null;
  }
}
