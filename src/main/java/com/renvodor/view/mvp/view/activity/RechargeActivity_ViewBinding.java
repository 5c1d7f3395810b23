/*
 * Connects RechargeActivity's annotated view fields to the views in its layout, and can later
 * clear them. The constructor looks up each view by id under a root view and stores it in the
 * matching activity field. unbind sets every one of those fields back to null and may be called
 * only once for each binding.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type, so layout and field types must stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.recharge_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mRechargeRegularTv = Utils.findRequiredViewAsType(source, R.id.recharge_regular, "field 'mRechargeRegularTv'", TextView.class);
    target.mRechargeRcy = Utils.findRequiredViewAsType(source, R.id.recharge_rcy, "field 'mRechargeRcy'", RecyclerView.class);
    target.mRechargeInputBlock = Utils.findRequiredViewAsType(source, R.id.custom_recharge_view, "field 'mRechargeInputBlock'", RelativeLayout.class);
    target.mRechargeEdt = Utils.findRequiredViewAsType(source, R.id.custom_recharge_edt, "field 'mRechargeEdt'", EditText.class);
    target.mAlipayBlock = Utils.findRequiredViewAsType(source, R.id.alipay_block, "field 'mAlipayBlock'", RelativeLayout.class);
    target.mAlipayCheckBox = Utils.findRequiredViewAsType(source, R.id.alipay_checkbox, "field 'mAlipayCheckBox'", ImageView.class);
    target.mWechatBlock = Utils.findRequiredViewAsType(source, R.id.wechat_block, "field 'mWechatBlock'", RelativeLayout.class);
    target.mWechatCheckBox = Utils.findRequiredViewAsType(source, R.id.wechat_checkbox, "field 'mWechatCheckBox'", ImageView.class);
    target.mRechargeMakeSure = Utils.findRequiredViewAsType(source, R.id.recharge_make_sure, "field 'mRechargeMakeSure'", TextView.class);
    target.mRechargePrice = Utils.findRequiredViewAsType(source, R.id.recharge_price, "field 'mRechargePrice'", TextView.class);
    target.mRechargePriceGive = Utils.findRequiredViewAsType(source, R.id.recharge_price_give, "field 'mRechargePriceGive'", TextView.class);
    // Only a plain View is needed here, so no type check is made.
    target.mRechargePriceSpace = Utils.findRequiredView(source, R.id.recharge_price_space, "field 'mRechargePriceSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the target first means this binding no longer holds a reference to the activity.
    this.target = null;

    // Nulls every field set in the constructor; a field added there must also be cleared here.
    target.mTitleBar = null;
    target.mRechargeRegularTv = null;
    target.mRechargeRcy = null;
    target.mRechargeInputBlock = null;
    target.mRechargeEdt = null;
    target.mAlipayBlock = null;
    target.mAlipayCheckBox = null;
    target.mWechatBlock = null;
    target.mWechatCheckBox = null;
    target.mRechargeMakeSure = null;
    target.mRechargePrice = null;
    target.mRechargePriceGive = null;
    target.mRechargePriceSpace = null;
  }
}
