/*
 * Connects the fragment's nine annotated view fields to views found by id in the inflated layout,
 * and disconnects them again in unbind. The constructor must run on the UI thread, after the
 * layout exists and before the fragment touches any of those fields.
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

public class ServiceRetrieveFragment_ViewBinding implements Unbinder {
  private ServiceRetrieveFragment target;

  @UiThread
  public ServiceRetrieveFragment_ViewBinding(ServiceRetrieveFragment target, View source) {
    this.target = target;

    // The Utils lookups throw if an id is missing or a view has the wrong type, so every field is
    // non-null once the constructor returns.
    target.mPosterSpace = Utils.findRequiredView(source, R.id.service_distribute_poster_space, "field 'mPosterSpace'");
    target.mReceiverSpace = Utils.findRequiredView(source, R.id.service_distribute_receiver_space, "field 'mReceiverSpace'");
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
    ServiceRetrieveFragment target = this.target;
    // Unbinding a second time throws, because the first call already cleared the target reference.
    // Nulling the fields afterwards makes canShowReceiverUsual fall back to true.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
