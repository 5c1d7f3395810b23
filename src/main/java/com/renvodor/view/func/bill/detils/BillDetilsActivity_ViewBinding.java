/*
 * Connects the four @BindView fields of the activity to their views by id, and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches whatever root it is given. unbind nulls the fields and the stored target, so a second
 * call throws IllegalStateException.
 */
package com.renvodor.view.func.bill.detils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BillDetilsActivity_ViewBinding implements Unbinder {
    private BillDetilsActivity target;

    @UiThread
    public BillDetilsActivity_ViewBinding(BillDetilsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetilsActivity_ViewBinding(BillDetilsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.mBillingbar = Utils.findRequiredViewAsType(source, R.id.billing_bar, "field 'mBillingbar'", CommonTitleBar.class);
        target.mBillingtitle = Utils.findRequiredViewAsType(source, R.id.billing_details_title, "field 'mBillingtitle'", ViewStub.class);
        target.mBillingswipe = Utils.findRequiredViewAsType(source, R.id.billing_swipe, "field 'mBillingswipe'", SwipeRefreshLayout.class);
        target.mBillinglist = Utils.findRequiredViewAsType(source, R.id.billing_list, "field 'mBillinglist'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetilsActivity target = this.target;
        // A null target means unbind already ran, so calling it twice fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so the binding no longer holds the
        // activity.
        this.target = null;

        target.mBillingbar = null;
        target.mBillingtitle = null;
        target.mBillingswipe = null;
        target.mBillinglist = null;
    }
}
