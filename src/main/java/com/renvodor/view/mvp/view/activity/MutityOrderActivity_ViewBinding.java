/*
 * Attaches the thirty view fields of MutityOrderActivity to ids in its layout and releases them on
 * unbind. These fields are the title bar, three address stubs, the option rows with their hint
 * texts, and the price and pay views. All binding happens once, in the constructor, in the order
 * listed. The first failing lookup throws, so the fields after it stay unset. unbind may be called
 * only once and leaves every one of the thirty fields null. The constructor and unbind list the
 * same fields one for one, so adding or removing a binding means changing both.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MutityOrderActivity_ViewBinding implements Unbinder {
    private MutityOrderActivity target;

    @UiThread
    public MutityOrderActivity_ViewBinding(MutityOrderActivity target) {
        // The one-argument form searches from the window's decor view, so it only works after the
        // activity's content view is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MutityOrderActivity_ViewBinding(MutityOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id under source and casts the view to the given
        // class. A missing view or a wrong class throws an exception that names the quoted field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mutity_order_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mRelocationBtn = Utils.findRequiredViewAsType(source, R.id.confirm_order_relocation, "field 'mRelocationBtn'", RelativeLayout.class);
        // These three fields are ViewStub objects. Once a stub is inflated it leaves the
        // hierarchy, but the field still points at the stub. The inflated layout is what inflate
        // returns.
        target.mAddressViewStubDistribute = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_distribute, "field 'mAddressViewStubDistribute'", ViewStub.class);
        target.mAddressViewStubRetrieve = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_retrieve, "field 'mAddressViewStubRetrieve'", ViewStub.class);
        target.mAddressViewStubBuy = Utils.findRequiredViewAsType(source, R.id.confirm_order_address_buy, "field 'mAddressViewStubBuy'", ViewStub.class);
        target.mBuyRemarkBlock = Utils.findRequiredViewAsType(source, R.id.list_buy_remark, "field 'mBuyRemarkBlock'", RelativeLayout.class);
        target.mRemarkBlock = Utils.findRequiredViewAsType(source, R.id.list_remark, "field 'mRemarkBlock'", RelativeLayout.class);
        target.mTimeNameTv = Utils.findRequiredViewAsType(source, R.id.time_name, "field 'mTimeNameTv'", TextView.class);
        target.mTimeHintTv = Utils.findRequiredViewAsType(source, R.id.time_hint, "field 'mTimeHintTv'", TextView.class);
        target.mSendTypeHint = Utils.findRequiredViewAsType(source, R.id.send_type_hint, "field 'mSendTypeHint'", TextView.class);
        target.mGoodsTypeHint = Utils.findRequiredViewAsType(source, R.id.goods_type_hint, "field 'mGoodsTypeHint'", TextView.class);
        // Plain View fields use findRequiredView with no cast, so any widget type at this id is
        // accepted. The same holds for the two dividing lines below.
        target.mSignSpace = Utils.findRequiredView(source, R.id.confirm_sign_space, "field 'mSignSpace'");
        target.mPickupTimeBlock = Utils.findRequiredViewAsType(source, R.id.list_time, "field 'mPickupTimeBlock'", RelativeLayout.class);
        target.mTimeDividingLine = Utils.findRequiredView(source, R.id.list_time_dividing_line, "field 'mTimeDividingLine'");
        target.mSendTypeBlock = Utils.findRequiredViewAsType(source, R.id.list_send_type, "field 'mSendTypeBlock'", RelativeLayout.class);
        target.mGoodsTypeBlock = Utils.findRequiredViewAsType(source, R.id.list_goods_type, "field 'mGoodsTypeBlock'", RelativeLayout.class);
        target.mPremiumBlock = Utils.findRequiredViewAsType(source, R.id.list_premium, "field 'mPremiumBlock'", RelativeLayout.class);
        target.mPremiumHint = Utils.findRequiredViewAsType(source, R.id.premium_hint, "field 'mPremiumHint'", TextView.class);
        target.mCouponBlock = Utils.findRequiredViewAsType(source, R.id.list_coupon, "field 'mCouponBlock'", RelativeLayout.class);
        target.mCouponHint = Utils.findRequiredViewAsType(source, R.id.coupon_hint, "field 'mCouponHint'", TextView.class);
        target.mRewardBlock = Utils.findRequiredViewAsType(source, R.id.list_reward, "field 'mRewardBlock'", RelativeLayout.class);
        target.mRemarkHint = Utils.findRequiredViewAsType(source, R.id.remark_hint, "field 'mRemarkHint'", TextView.class);
        target.mRewardHint = Utils.findRequiredViewAsType(source, R.id.reward_hint, "field 'mRewardHint'", TextView.class);
        // Price, price detail, price unit and pay button are four separate TextViews. A change to
        // one does not touch the others.
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_dork_price, "field 'mPriceTv'", TextView.class);
        target.mPriceDetail = Utils.findRequiredViewAsType(source, R.id.confirm_order_dork_price_detail, "field 'mPriceDetail'", TextView.class);
        target.mToPayBtn = Utils.findRequiredViewAsType(source, R.id.confirm_order_pay, "field 'mToPayBtn'", TextView.class);
        target.mPriceUnitTv = Utils.findRequiredViewAsType(source, R.id.confirm_order_dork_price_unit, "field 'mPriceUnitTv'", TextView.class);
        target.mVipCouponDividingLine = Utils.findRequiredView(source, R.id.vip_coupon_dividing_line, "field 'mVipCouponDividingLine'");
        // The VIP coupon row, its hint and the dividing line above it are bound as three separate
        // references.
        target.mVipCouponBlock = Utils.findRequiredViewAsType(source, R.id.list_vip_coupon, "field 'mVipCouponBlock'", RelativeLayout.class);
        target.mVipCouponHint = Utils.findRequiredViewAsType(source, R.id.vip_coupon_hint, "field 'mVipCouponHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MutityOrderActivity target = this.target;
        // A second unbind is treated as an error rather than a no-op. Clearing this.target before
        // the fields is what lets this check catch repeats.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here in the same order.
        target.mTitleBar = null;
        target.mRelocationBtn = null;
        target.mAddressViewStubDistribute = null;
        target.mAddressViewStubRetrieve = null;
        target.mAddressViewStubBuy = null;
        target.mBuyRemarkBlock = null;
        target.mRemarkBlock = null;
        target.mTimeNameTv = null;
        target.mTimeHintTv = null;
        target.mSendTypeHint = null;
        target.mGoodsTypeHint = null;
        target.mSignSpace = null;
        target.mPickupTimeBlock = null;
        target.mTimeDividingLine = null;
        target.mSendTypeBlock = null;
        target.mGoodsTypeBlock = null;
        target.mPremiumBlock = null;
        target.mPremiumHint = null;
        target.mCouponBlock = null;
        target.mCouponHint = null;
        target.mRewardBlock = null;
        target.mRemarkHint = null;
        target.mRewardHint = null;
        target.mPriceTv = null;
        target.mPriceDetail = null;
        target.mToPayBtn = null;
        target.mPriceUnitTv = null;
        target.mVipCouponDividingLine = null;
        target.mVipCouponBlock = null;
        target.mVipCouponHint = null;
    }
}
