/*
 * Binds the cancel-order activity's title bar, three reason image views, custom reason text field,
 * submit text and time-out block into its fields, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, the two-argument one any given root
 * view.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view has the wrong type,
    // naming the field in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.cancel_order_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.cancel_order_reason_1, "field 'mCheckBox1'", ImageView.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.cancel_order_reason_2, "field 'mCheckBox2'", ImageView.class);
    target.mCheckBox3 = Utils.findRequiredViewAsType(source, R.id.cancel_order_reason_3, "field 'mCheckBox3'", ImageView.class);
    target.mReasonEditText = Utils.findRequiredViewAsType(source, R.id.cancel_order_reason_custom_edt, "field 'mReasonEditText'", EditText.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.cancel_order_submit, "field 'mSubmitTv'", TextView.class);
    target.mOutTimeBlock = Utils.findRequiredViewAsType(source, R.id.out_time_block, "field 'mOutTimeBlock'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderActivity target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any activity code that touches these fields after unbind will see null.
    target.mTitleBar = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mCheckBox3 = null;
    target.mReasonEditText = null;
    target.mSubmitTv = null;
    target.mOutTimeBlock = null;
  }
}
