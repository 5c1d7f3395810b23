/*
 * Points the nine view fields of ServiceDistributeFragment at views found by ID under a given
 * root, and clears them again on unbind. Every lookup is required: ButterKnife's Utils throws when
 * an ID is missing or the view has the wrong type, naming the field in the message. The field list
 * here has to match the @BindView fields in the fragment.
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

public class ServiceDistributeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it so that a second call can be detected.
   */
  private ServiceDistributeFragment target;

  @UiThread
  public ServiceDistributeFragment_ViewBinding(ServiceDistributeFragment target, View source) {
    this.target = target;

    // The first two fields are plain Views and need no cast; the rest are checked against TextView
    // or ImageView.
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
    ServiceDistributeFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without keeping
    // it alive.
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
