/*
 * Looks up each of PayActivity's fourteen bound views by id, casts each to its field's type and
 * assigns it, then nulls all of them on unbind; PayActivity's listeners and callbacks read these
 * fields, so binding has to happen before they run.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so any view in the inflated layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout change fails when binding rather than showing up later as a null
    // field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.pay_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'mPayPrice'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.balance_hint, "field 'mBalanceTv'", TextView.class);
    target.mRechargeTv = Utils.findRequiredViewAsType(source, R.id.recharge_hint, "field 'mRechargeTv'", TextView.class);
    target.mBalanceCheckbox = Utils.findRequiredViewAsType(source, R.id.balance_checkbox, "field 'mBalanceCheckbox'", ImageView.class);
    target.mRechargeCheckbox = Utils.findRequiredViewAsType(source, R.id.recharge_checkbox, "field 'mRechargeCheckbox'", ImageView.class);
    target.mAlipayCheckbox = Utils.findRequiredViewAsType(source, R.id.alipay_checkbox, "field 'mAlipayCheckbox'", ImageView.class);
    target.mWechatCheckbox = Utils.findRequiredViewAsType(source, R.id.wechat_checkbox, "field 'mWechatCheckbox'", ImageView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_to_pay, "field 'mPayBtn'", TextView.class);
    target.mPriceDetailTv = Utils.findRequiredViewAsType(source, R.id.order_pay_detail, "field 'mPriceDetailTv'", TextView.class);
    target.mBalanceBlock = Utils.findRequiredViewAsType(source, R.id.balance_block, "field 'mBalanceBlock'", RelativeLayout.class);
    target.mRechargeBlock = Utils.findRequiredViewAsType(source, R.id.recharge_block, "field 'mRechargeBlock'", RelativeLayout.class);
    target.mAlipayBlock = Utils.findRequiredViewAsType(source, R.id.alipay_block, "field 'mAlipayBlock'", RelativeLayout.class);
    target.mWechatBlock = Utils.findRequiredViewAsType(source, R.id.wechat_block, "field 'mWechatBlock'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.mTitleBar = null;
    target.mPayPrice = null;
    target.mBalanceTv = null;
    target.mRechargeTv = null;
    target.mBalanceCheckbox = null;
    target.mRechargeCheckbox = null;
    target.mAlipayCheckbox = null;
    target.mWechatCheckbox = null;
    target.mPayBtn = null;
    target.mPriceDetailTv = null;
    target.mBalanceBlock = null;
    target.mRechargeBlock = null;
    target.mAlipayBlock = null;
    target.mWechatBlock = null;
  }
}
