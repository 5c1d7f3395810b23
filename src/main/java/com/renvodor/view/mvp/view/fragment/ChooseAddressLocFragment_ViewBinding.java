/*
 * Binds ChooseAddressLocFragment's location RecyclerView field from an inflated layout and clears
 * it again on unbind.
 */
package com.renvodor.view.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;

public class ChooseAddressLocFragment_ViewBinding implements Unbinder {
    private ChooseAddressLocFragment target;

    @UiThread
    public ChooseAddressLocFragment_ViewBinding(ChooseAddressLocFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not a RecyclerView.
        target.mAddressLocRcy = Utils.findRequiredViewAsType(source, R.id.choose_address_fragment_loc, "field 'mAddressLocRcy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseAddressLocFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddressLocRcy = null;
    }
}
