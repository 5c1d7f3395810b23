/*
 * Binds the eight @BindView fields of PriceDetailActivity, a title bar plus seven TextViews, by
 * looking up each id under a root view. unbind detaches the activity and then sets all of these
 * fields back to null. A binding instance works for one activity and can be released once.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * PriceDetailActivity_ViewBinding
 * 价格明细页
 */
public class PriceDetailActivity_ViewBinding implements Unbinder {
    private PriceDetailActivity target;

    @UiThread
    public PriceDetailActivity_ViewBinding(PriceDetailActivity target) {
        // Uses the activity window's decor view as the root, so the activity's content must
        // already be in place for the ids to resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PriceDetailActivity_ViewBinding(PriceDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the requested
        // class, naming the field from the description string.
        target.mTitleBar = ((com.wuhenzhizao.titlebar.widget.CommonTitleBar) Utils.findRequiredViewAsType
                (source, R.id.price_detail_title_bar, "field 'mTitleBar'", CommonTitleBar.class));
        target.mDefaultPrice = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.detail_default_price, "field 'mDefaultPrice'", TextView.class));
        target.mDistance = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.detail_order_distance, "field 'mDistance'", TextView.class));
        target.mDynamicPrice = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.detail_dynamic_price, "field 'mDynamicPrice'", TextView.class));
        target.mCouponPrice = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.detail_coupon_price, "field 'mCouponPrice'", TextView.class));
        target.mFinalPrice = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.detail_final_price, "field 'mFinalPrice'", TextView.class));
        target.mAddPrice = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.detail_add_price, "field 'mAddPrice'", TextView.class));
        target.mDistanceUnit = ((TextView) Utils.findRequiredViewAsType
                (source, R.id.distance_unit, "field 'mDistanceUnit'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes any second unbind fail at the check above rather
        // than silently repeating.
        this.target = null;

        target.mTitleBar = null;
        target.mDefaultPrice = null;
        target.mDistance = null;
        target.mDynamicPrice = null;
        target.mCouponPrice = null;
        target.mFinalPrice = null;
        target.mAddPrice = null;
        target.mDistanceUnit = null;
    }
}
