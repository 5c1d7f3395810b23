/*
 * Connects the views of ConfirmOrderCollectionActivity to its @BindView fields by id through
 * ButterKnife, and clears them again on unbind. The first constructor searches the activity
 * window's decor view, while the second accepts any root view.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ConfirmOrderCollectionActivity_ViewBinding implements Unbinder {
  private ConfirmOrderCollectionActivity target;

  @UiThread
  public ConfirmOrderCollectionActivity_ViewBinding(ConfirmOrderCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderCollectionActivity_ViewBinding(ConfirmOrderCollectionActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another type, so the layout and the field types must match.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.confirm_order_collection_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mOrderCollectionRcy = Utils.findRequiredViewAsType(source, R.id.confirm_order_collection_rcy, "field 'mOrderCollectionRcy'", RecyclerView.class);
    target.mDeleteModeBtn = Utils.findRequiredViewAsType(source, R.id.confirm_order_collection_delete, "field 'mDeleteModeBtn'", ImageView.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_collection_cancel_delete, "field 'mDeleteTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_collection_dork_price, "field 'mPriceTv'", TextView.class);
    target.mPriceUnitTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_collection_dork_price_unit, "field 'mPriceUnitTv'", TextView.class);
    target.mDeleteAllCheckbox = Utils.findRequiredViewAsType(source, R.id.confirm_order_collection_all_checkbox, "field 'mDeleteAllCheckbox'", ImageView.class);
    target.mDeleteAllTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_collection_all_tip, "field 'mDeleteAllTv'", TextView.class);
    target.mCollectionPayBtn = Utils.findRequiredViewAsType(source, R.id.confirm_order_collection_pay, "field 'mCollectionPayBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderCollectionActivity target = this.target;
    // A second unbind call is rejected with an exception, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding its views after unbind.
    target.mTitleBar = null;
    target.mOrderCollectionRcy = null;
    target.mDeleteModeBtn = null;
    target.mDeleteTv = null;
    target.mPriceTv = null;
    target.mPriceUnitTv = null;
    target.mDeleteAllCheckbox = null;
    target.mDeleteAllTv = null;
    target.mCollectionPayBtn = null;
  }
}
