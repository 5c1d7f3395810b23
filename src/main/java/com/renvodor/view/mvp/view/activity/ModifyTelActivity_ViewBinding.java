/*
 * Uses ButterKnife to attach ModifyTelActivity's three view fields to their layout ids, and clears
 * them again on unbind. A lookup throws if its id is missing or the view has the wrong type, and
 * the quoted field name appears in that error.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ModifyTelActivity_ViewBinding implements Unbinder {
    private ModifyTelActivity target;

    @UiThread
    public ModifyTelActivity_ViewBinding(ModifyTelActivity target) {
        // The decor view is the search root, so the activity's layout must already be in the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyTelActivity_ViewBinding(ModifyTelActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.modify_tel_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mTelEdt = Utils.findRequiredViewAsType(source, R.id.modify_tel_edt, "field 'mTelEdt'", EditText.class);
        target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.modify_tel_btn, "field 'mSubmitTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyTelActivity target = this.target;
        // A second unbind throws instead of doing nothing. After the first call, the activity's
        // three fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTelEdt = null;
        target.mSubmitTv = null;
    }
}
