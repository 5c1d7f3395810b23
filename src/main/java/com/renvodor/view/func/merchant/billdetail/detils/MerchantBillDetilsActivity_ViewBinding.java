/*
 * Connects the activity's four annotated view fields to the views with their ids, and clears them
 * again in unbind. The one-argument constructor searches the whole window through its decor view,
 * and the two-argument one searches the given root. A lookup throws when the id is absent or the
 * view has another type, and the string names the field in that message. unbind works once; a
 * second call throws.
 */
package com.renvodor.view.func.merchant.billdetail.detils;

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

public class MerchantBillDetilsActivity_ViewBinding implements Unbinder {
    private MerchantBillDetilsActivity target;

    @UiThread
    public MerchantBillDetilsActivity_ViewBinding(MerchantBillDetilsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantBillDetilsActivity_ViewBinding(MerchantBillDetilsActivity target, View source) {
        this.target = target;

        target.mBillingbar = Utils.findRequiredViewAsType(source, R.id.billing_bar, "field 'mBillingbar'", CommonTitleBar.class);
        // The stub is bound before inflation. After mBillingtitle.inflate() the field still refers
        // to the stub, even though the stub has left the hierarchy.
        target.mBillingtitle = Utils.findRequiredViewAsType(source, R.id.billing_details_title, "field 'mBillingtitle'", ViewStub.class);
        target.mBillingswipe = Utils.findRequiredViewAsType(source, R.id.billing_swipe, "field 'mBillingswipe'", SwipeRefreshLayout.class);
        target.mBillinglist = Utils.findRequiredViewAsType(source, R.id.billing_list, "field 'mBillinglist'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantBillDetilsActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.mBillingbar = null;
        target.mBillingtitle = null;
        target.mBillingswipe = null;
        target.mBillinglist = null;
    }
}
