/*
 * Attaches the platform-row, refresh-button and title-bar fields of
 * ThirdPartyMerchantBindingActivity to their views by resource id, and clears them again on
 * unbind.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ThirdPartyMerchantBindingActivity_ViewBinding implements Unbinder {
    private ThirdPartyMerchantBindingActivity target;

    @UiThread
    public ThirdPartyMerchantBindingActivity_ViewBinding(ThirdPartyMerchantBindingActivity target) {
        // With no explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdPartyMerchantBindingActivity_ViewBinding(ThirdPartyMerchantBindingActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from the
        // layout.
        target.mMT = Utils.findRequiredView(source, R.id.thirdparty_mt, "field 'mMT'");
        target.mELM = Utils.findRequiredView(source, R.id.thirdparty_elm, "field 'mELM'");
        target.mXX = Utils.findRequiredView(source, R.id.thirdparty_xx, "field 'mXX'");
        target.refreshBtn = Utils.findRequiredView(source,R.id.refresh_btn,"field 'refreshBtn'");
        // The title bar is also checked to be a CommonTitleBar.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.thirdparty_title_bar, "field 'titleBar'", CommonTitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ThirdPartyMerchantBindingActivity target = this.target;
        // Unbinding twice throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMT = null;
        target.mELM = null;
        target.mXX = null;
        target.refreshBtn = null;
        target.titleBar = null;
    }
}
