/*
 * Uses ButterKnife to attach MoreServiceActivity's title bar and its four clickable blocks by id,
 * and sets them to null on unbind. Each lookup throws if its id is absent or the view is not the
 * expected type, and the message names the field. The layout must therefore contain all five.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MoreServiceActivity_ViewBinding implements Unbinder {
    private MoreServiceActivity target;

    @UiThread
    public MoreServiceActivity_ViewBinding(MoreServiceActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreServiceActivity_ViewBinding(MoreServiceActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.more_service_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mBatchOrderBlock = Utils.findRequiredViewAsType(source, R.id.batch_order_block, "field 'mBatchOrderBlock'", RelativeLayout.class);
        target.mFreeRideBlock = Utils.findRequiredViewAsType(source, R.id.free_ride_block, "field 'mFreeRideBlock'", RelativeLayout.class);
        target.mFeedBackBlock = Utils.findRequiredViewAsType(source, R.id.feedback_block, "field 'mFeedBackBlock'", RelativeLayout.class);
        target.mForwardBlock = Utils.findRequiredViewAsType(source, R.id.order_forward_block, "field 'mForwardBlock'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreServiceActivity target = this.target;
        // Guards against a double unbind. this.target is cleared before the fields, so any repeat
        // call fails this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to its views. Any code that reads them
        // after unbind gets null.
        target.mTitleBar = null;
        target.mBatchOrderBlock = null;
        target.mFreeRideBlock = null;
        target.mFeedBackBlock = null;
        target.mForwardBlock = null;
    }
}
