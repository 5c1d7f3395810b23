/*
 * Fills ConfirmOrderActivity's 32 view fields with views looked up by ID, either in the activity's
 * decor view or in a given root, and unbind sets the same 32 fields back to null. Each lookup
 * fails if its ID is missing or the view is not of the requested class, naming the field in the
 * error. Once unbind has run, the target reference is gone and a second unbind throws
 * IllegalStateException.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; unbind nulls it after clearing the fields.
   */
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // The layout's confirm_order_title_bar must be a CommonTitleBar from the titlebar library, or
    // the cast check fails.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.confirm_order_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mRelocationBtn = Utils.findRequiredViewAsType(source, R.id.confirm_order_relocation, "field 'mRelocationBtn'", RelativeLayout.class);
    // The three address slots are bound as ViewStub objects; inflating one replaces it in the
    // layout while the field keeps pointing at the stub, and a second inflate on the same stub
    // throws.
    target.mAddressViewStubDistribute = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_distribute, "field 'mAddressViewStubDistribute'", ViewStub.class);
    target.mAddressViewStubRetrieve = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_retrieve, "field 'mAddressViewStubRetrieve'", ViewStub.class);
    target.mAddressViewStubBuy = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_buy, "field 'mAddressViewStubBuy'", ViewStub.class);
    target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.confirm_order_bottom_sheet, "field 'mBottomSheet'", NestedScrollView.class);
    target.mBuyRemarkBlock = Utils.findRequiredViewAsType(source, R.id.list_buy_remark, "field 'mBuyRemarkBlock'", RelativeLayout.class);
    target.mRemarkBlock = Utils.findRequiredViewAsType(source, R.id.list_remark, "field 'mRemarkBlock'", RelativeLayout.class);
    target.mTimeNameTv = Utils.findRequiredViewAsType(source, R.id.time_name, "field 'mTimeNameTv'", TextView.class);
    target.mTimeHintTv = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'mTimeHintTv'", TextView.class);
    target.mSendTypeHint = Utils.findRequiredViewAsType(source, R.id.send_type_hint, "field 'mSendTypeHint'", TextView.class);
    target.mGoodsTypeHint = Utils.findRequiredViewAsType(source, R.id.goods_type_hint, "field 'mGoodsTypeHint'", TextView.class);
    target.mPickupTimeBlock = Utils.findRequiredViewAsType(source, R.id.list_time, "field 'mPickupTimeBlock'", RelativeLayout.class);
    target.mSendTypeBlock = Utils.findRequiredViewAsType(source, R.id.list_send_type, "field 'mSendTypeBlock'", RelativeLayout.class);
    target.mGoodsTypeBlock = Utils.findRequiredViewAsType(source, R.id.list_goods_type, "field 'mGoodsTypeBlock'", RelativeLayout.class);
    target.mPremiumBlock = Utils.findRequiredViewAsType(source, R.id.list_premium, "field 'mPremiumBlock'", RelativeLayout.class);
    target.mCouponBlock = Utils.findRequiredViewAsType(source, R.id.list_coupon, "field 'mCouponBlock'", RelativeLayout.class);
    target.mRewardBlock = Utils.findRequiredViewAsType(source, R.id.list_reward, "field 'mRewardBlock'", RelativeLayout.class);
    target.mRemarkHint = Utils.findRequiredViewAsType(source, R.id.remark_hint, "field 'mRemarkHint'", TextView.class);
    target.mPriceDetailBtn = Utils.findRequiredViewAsType(source, R.id.confirm_order_dork_price_detail, "field 'mPriceDetailBtn'", TextView.class);
    target.mToPayBtn = Utils.findRequiredViewAsType(source, R.id.confirm_order_pay, "field 'mToPayBtn'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_dork_price, "field 'mPriceTv'", TextView.class);
    target.mCouponHint = Utils.findRequiredViewAsType(source, R.id.coupon_hint, "field 'mCouponHint'", TextView.class);
    target.mRemarkEdt = Utils.findRequiredViewAsType(source, R.id.buy_remark_hint, "field 'mRemarkEdt'", EditText.class);
    // findRequiredView binds a plain View with no class check, so any widget type works for this
    // ID and for the dividing line below.
    target.mSignSpace = Utils.findRequiredView(source, R.id.confirm_sign_space, "field 'mSignSpace'");
    // Requires a Switch widget in the layout; a different toggle class would fail the type check.
    target.mSignBtn = Utils.findRequiredViewAsType(source, R.id.confirm_sign_btn, "field 'mSignBtn'", Switch.class);
    target.mRewardHint = Utils.findRequiredViewAsType(source, R.id.reward_hint, "field 'mRewardHint'", TextView.class);
    target.mPremiumHint = Utils.findRequiredViewAsType(source, R.id.premium_hint, "field 'mPremiumHint'", TextView.class);
    target.mPriceUnitTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_dork_price_unit, "field 'mPriceUnitTv'", TextView.class);
    target.mVipCouponHint = Utils.findRequiredViewAsType(source, R.id.vip_coupon_hint, "field 'mVipCouponHint'", TextView.class);
    target.mVipCouponDividingLine = Utils.findRequiredView(source, R.id.vip_coupon_dividing_line, "field 'mVipCouponDividingLine'");
    target.mVipCouponBlock = Utils.findRequiredViewAsType(source, R.id.list_vip_coupon, "field 'mVipCouponBlock'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat call hits the check above rather than clearing the
    // fields twice.
    this.target = null;

    // Every field set by the constructor is cleared here, so none of these views is usable from
    // the activity after unbind.
    target.mTitleBar = null;
    target.mRelocationBtn = null;
    target.mAddressViewStubDistribute = null;
    target.mAddressViewStubRetrieve = null;
    target.mAddressViewStubBuy = null;
    target.mBottomSheet = null;
    target.mBuyRemarkBlock = null;
    target.mRemarkBlock = null;
    target.mTimeNameTv = null;
    target.mTimeHintTv = null;
    target.mSendTypeHint = null;
    target.mGoodsTypeHint = null;
    target.mPickupTimeBlock = null;
    target.mSendTypeBlock = null;
    target.mGoodsTypeBlock = null;
    target.mPremiumBlock = null;
    target.mCouponBlock = null;
    target.mRewardBlock = null;
    target.mRemarkHint = null;
    target.mPriceDetailBtn = null;
    target.mToPayBtn = null;
    target.mPriceTv = null;
    target.mCouponHint = null;
    target.mRemarkEdt = null;
    target.mSignSpace = null;
    target.mSignBtn = null;
    target.mRewardHint = null;
    target.mPremiumHint = null;
    target.mPriceUnitTv = null;
    target.mVipCouponHint = null;
    target.mVipCouponDividingLine = null;
    target.mVipCouponBlock = null;
  }
}
