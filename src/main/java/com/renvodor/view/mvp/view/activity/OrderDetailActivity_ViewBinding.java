/*
 * Attaches the thirty view fields of OrderDetailActivity to ids in its layout and releases them on
 * unbind. These fields are the title bar, a scrollable bottom sheet, three state-card stubs, rows
 * for the poster and receiver addresses with call and navigation views, and the order information
 * texts. Lookups run in listed order in the constructor, and the first missing id or wrong type
 * throws, leaving later fields unset. unbind may run only once and sets all thirty fields to null.
 * Both methods list the same fields, so a binding added in one needs its partner in the other.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // The one-argument form searches from the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class. A failure throws
        // an exception that carries the quoted field name.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.order_detail_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mRelocationBtn = Utils.findRequiredViewAsType(source, R.id.order_detail_relocation, "field 'mRelocationBtn'", RelativeLayout.class);
        // The cast requires NestedScrollView from the support library, or a subclass of it, at
        // this id.
        target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom_sheet, "field 'mBottomSheet'", NestedScrollView.class);
        // The three state-card stubs remain ViewStub references even after inflation replaces them
        // in the hierarchy. The inflated card is what inflate returns.
        target.mStateCardStyle1 = Utils.findRequiredViewAsType(source, R.id.order_state_style_1, "field 'mStateCardStyle1'", ViewStub.class);
        target.mStateCardStyle2 = Utils.findRequiredViewAsType(source, R.id.order_state_style_2, "field 'mStateCardStyle2'", ViewStub.class);
        target.mStateCardStyle3 = Utils.findRequiredViewAsType(source, R.id.order_state_style_3, "field 'mStateCardStyle3'", ViewStub.class);
        target.mElevationLayer = Utils.findRequiredViewAsType(source, R.id.elevation_layer, "field 'mElevationLayer'", RelativeLayout.class);
        target.mPosterAddress = Utils.findRequiredViewAsType(source, R.id.service_distribute_poster_address, "field 'mPosterAddress'", TextView.class);
        target.mPosterAddressNav = Utils.findRequiredViewAsType(source, R.id.service_distribute_poster_address_nav, "field 'mPosterAddressNav'", TextView.class);
        target.mPosterInfo = Utils.findRequiredViewAsType(source, R.id.service_distribute_poster_info, "field 'mPosterInfo'", TextView.class);
        target.mReceiverAddress = Utils.findRequiredViewAsType(source, R.id.service_distribute_receiver_address, "field 'mReceiverAddress'", TextView.class);
        target.mReceiverAddressNav = Utils.findRequiredViewAsType(source, R.id.service_distribute_receiver_address_nav, "field 'mReceiverAddressNav'", TextView.class);
        target.mReceiverInfo = Utils.findRequiredViewAsType(source, R.id.service_distribute_receiver_info, "field 'mReceiverInfo'", TextView.class);
        // The two call views are bound as plain View with no cast, so any widget type at those ids
        // is accepted.
        target.mPosterCall = Utils.findRequiredView(source, R.id.service_distribute_poster_call, "field 'mPosterCall'");
        target.mReceiverCall = Utils.findRequiredView(source, R.id.service_distribute_receiver_call, "field 'mReceiverCall'");
        // Here mOrderNo is a TextView, unlike ModifyTelActivity's String field of the same name.
        target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'mOrderNo'", TextView.class);
        target.mOrderNoCopyBtn = Utils.findRequiredViewAsType(source, R.id.order_id_copy, "field 'mOrderNoCopyBtn'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
        target.mOrderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'mOrderType'", TextView.class);
        target.mOrderPayType = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'mOrderPayType'", TextView.class);
        target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'mOrderPrice'", TextView.class);
        target.mOrderTip = Utils.findRequiredViewAsType(source, R.id.order_tip, "field 'mOrderTip'", TextView.class);
        target.mOrderTipSub = Utils.findRequiredViewAsType(source, R.id.order_tip_sup, "field 'mOrderTipSub'", TextView.class);
        target.mOrderRemark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'mOrderRemark'", TextView.class);
        // The pay-time and cancel-time blocks are LinearLayouts, bound apart from the time
        // TextViews inside them. Each block and its text are therefore separate references.
        target.mPayTimeBlock = Utils.findRequiredViewAsType(source, R.id.pay_time_block, "field 'mPayTimeBlock'", LinearLayout.class);
        target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
        target.mAppointTime = Utils.findRequiredViewAsType(source, R.id.order_appoint_time, "field 'mAppointTime'", TextView.class);
        target.mCancelBlock = Utils.findRequiredViewAsType(source, R.id.cancel_time_block, "field 'mCancelBlock'", LinearLayout.class);
        target.mCancelTime = Utils.findRequiredViewAsType(source, R.id.cancel_time, "field 'mCancelTime'", TextView.class);
        // mOrderReward is a LinearLayout, not a TextView, so the cast fails if the layout puts a
        // different type at order_reward.
        target.mOrderReward = Utils.findRequiredViewAsType(source, R.id.order_reward, "field 'mOrderReward'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind throws. this.target is cleared first, so any later call reaches this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same thirty fields the constructor set, one for one, which drops the
        // activity's hold on its views.
        target.mTitleBar = null;
        target.mRelocationBtn = null;
        target.mBottomSheet = null;
        target.mStateCardStyle1 = null;
        target.mStateCardStyle2 = null;
        target.mStateCardStyle3 = null;
        target.mElevationLayer = null;
        target.mPosterAddress = null;
        target.mPosterAddressNav = null;
        target.mPosterInfo = null;
        target.mReceiverAddress = null;
        target.mReceiverAddressNav = null;
        target.mReceiverInfo = null;
        target.mPosterCall = null;
        target.mReceiverCall = null;
        target.mOrderNo = null;
        target.mOrderNoCopyBtn = null;
        target.mOrderTime = null;
        target.mOrderType = null;
        target.mOrderPayType = null;
        target.mOrderPrice = null;
        target.mOrderTip = null;
        target.mOrderTipSub = null;
        target.mOrderRemark = null;
        target.mPayTimeBlock = null;
        target.mPayTime = null;
        target.mAppointTime = null;
        target.mCancelBlock = null;
        target.mCancelTime = null;
        target.mOrderReward = null;
    }
}
