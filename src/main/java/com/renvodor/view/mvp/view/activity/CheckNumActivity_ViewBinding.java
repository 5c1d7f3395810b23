/*
 * Connects the activity's annotated view fields to the layout. The constructor finds each id under
 * the given root view, or under the window's decor view when none is given, and assigns the cast
 * view to the matching field. unbind clears those fields and drops the target, so calling it a
 * second time throws IllegalStateException.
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

public class CheckNumActivity_ViewBinding implements Unbinder {
    private CheckNumActivity target;

    @UiThread
    public CheckNumActivity_ViewBinding(CheckNumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckNumActivity_ViewBinding(CheckNumActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has the wrong type, and the quoted
        // field name identifies the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.check_num_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mCheckNum1 = Utils.findRequiredViewAsType(source, R.id.check_num_1, "field 'mCheckNum1'", EditText.class);
        target.mCheckNum2 = Utils.findRequiredViewAsType(source, R.id.check_num_2, "field 'mCheckNum2'", EditText.class);
        target.mCheckNum3 = Utils.findRequiredViewAsType(source, R.id.check_num_3, "field 'mCheckNum3'", EditText.class);
        target.mCheckNum4 = Utils.findRequiredViewAsType(source, R.id.check_num_4, "field 'mCheckNum4'", EditText.class);
        target.mTimeHint = Utils.findRequiredViewAsType(source, R.id.rest_time, "field 'mTimeHint'", TextView.class);
        target.mResetTimeHint = Utils.findRequiredViewAsType(source, R.id.rest_time_hint, "field 'mResetTimeHint'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckNumActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCheckNum1 = null;
        target.mCheckNum2 = null;
        target.mCheckNum3 = null;
        target.mCheckNum4 = null;
        target.mTimeHint = null;
        target.mResetTimeHint = null;
    }
}
