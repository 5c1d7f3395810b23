/*
 * Assigns the form's nine views from the inflated layout to the fragment's fields: two as plain
 * Views and seven cast to TextView or ImageView. unbind nulls all of them, and a second unbind
 * call throws.
 */
package com.renvodor.view.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;

public class ServiceBuyFragment_ViewBinding implements Unbinder {
  private ServiceBuyFragment target;

  @UiThread
  public ServiceBuyFragment_ViewBinding(ServiceBuyFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails during binding rather
    // than leaving a null field for the listeners.
    target.mPosterSpace = Utils.findRequiredView(source, R.id.service_distribute_poster_space, "field 'mPosterSpace'");
    target.mReceiverSpace = Utils.findRequiredView(source, R.id.service_distribute_receiver_space, "field 'mReceiverSpace'");
    // The typed lookups also fail when the view found for an id is not of the requested class.
    target.mPosterAddress = Utils.findRequiredViewAsType(source, R.id.service_distribute_poster_address, "field 'mPosterAddress'", TextView.class);
    target.mPosterInfo = Utils.findRequiredViewAsType(source, R.id.service_distribute_poster_info, "field 'mPosterInfo'", TextView.class);
    target.mPosterCommonAddress = Utils.findRequiredViewAsType(source, R.id.service_distribute_poster_common_address, "field 'mPosterCommonAddress'", TextView.class);
    target.mExchangeBtn = Utils.findRequiredViewAsType(source, R.id.service_distribute_exchange, "field 'mExchangeBtn'", ImageView.class);
    target.mReceiverAddress = Utils.findRequiredViewAsType(source, R.id.service_distribute_receiver_address, "field 'mReceiverAddress'", TextView.class);
    target.mReceiverInfo = Utils.findRequiredViewAsType(source, R.id.service_distribute_receiver_info, "field 'mReceiverInfo'", TextView.class);
    target.mReceiverCommonAddress = Utils.findRequiredViewAsType(source, R.id.service_distribute_receiver_common_address, "field 'mReceiverCommonAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBuyFragment target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old layout be freed while the fragment itself lives
    // on.
    target.mPosterSpace = null;
    target.mReceiverSpace = null;
    target.mPosterAddress = null;
    target.mPosterInfo = null;
    target.mPosterCommonAddress = null;
    target.mExchangeBtn = null;
    target.mReceiverAddress = null;
    target.mReceiverInfo = null;
    target.mReceiverCommonAddress = null;
  }
}
