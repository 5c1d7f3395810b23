/*
 * Attaches the title bar, order list, swipe container, select-all icon and send button fields of
 * ThirdPartyOrderConfirmActivity to their views, checking each view's type, and clears them again
 * on unbind.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ThirdPartyOrderConfirmActivity_ViewBinding implements Unbinder {
    private ThirdPartyOrderConfirmActivity target;

    @UiThread
    public ThirdPartyOrderConfirmActivity_ViewBinding(ThirdPartyOrderConfirmActivity target) {
        // With no explicit root, lookups search the activity window's decor view.
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public ThirdPartyOrderConfirmActivity_ViewBinding(ThirdPartyOrderConfirmActivity target, View source) {
        this.target=target;
        // Each lookup throws, naming the field, if the id is missing or the view is not of the
        // given class; the activity's listeners rely on all five fields being set.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.third_party_orders_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mThirdPartyRcy = Utils.findRequiredViewAsType(source, R.id.third_party_orders_rcy, "field 'mThirdPartyRcy'", RecyclerView.class);
        target.mThirdPartySwipe = Utils.findRequiredViewAsType(source, R.id.third_party_orders_swipe, "field 'mThirdPartySwipe'", SwipeRefreshLayout.class);
        target.mAllCheckbox = Utils.findRequiredViewAsType(source, R.id.third_party_orders_all_checkbox, "field 'mAllCheckbox'", ImageView.class);
        target.mToSentBtn = Utils.findRequiredViewAsType(source, R.id.third_party_orders_pay, "field 'mToSentBtn'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ThirdPartyOrderConfirmActivity target=this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields releases the activity's hold on its views; the activity must not
        // touch them after unbind.
        target.mTitleBar = null;
        target.mThirdPartyRcy = null;
        target.mThirdPartySwipe = null;
        target.mAllCheckbox = null;
        target.mToSentBtn = null;
    }
}
