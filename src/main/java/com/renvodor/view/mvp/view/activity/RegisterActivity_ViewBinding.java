/*
 * Binds the nine views used by RegisterActivity's listeners and initView. Each one is looked up by
 * id in the window's decor view or a given root and cast to the field's type. unbind clears the
 * fields and the stored target, so a binding can be released only once.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the activity's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws instead of
        // leaving the field null, and the quoted field name goes into that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.register_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.register_account_next, "field 'mNextBtn'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.register_title, "field 'mTitle'", TextView.class);
        target.mAccountEdt = Utils.findRequiredViewAsType(source, R.id.register_account_edt, "field 'mAccountEdt'", EditText.class);
        target.mHasAccountBack = Utils.findRequiredViewAsType(source, R.id.register_account_exist, "field 'mHasAccountBack'", TextView.class);
        target.mTermsBlock = Utils.findRequiredViewAsType(source, R.id.terms_block, "field 'mTermsBlock'", LinearLayout.class);
        target.mCleanEdtBtn = Utils.findRequiredViewAsType(source, R.id.register_account_delete, "field 'mCleanEdtBtn'", ImageView.class);
        target.mTerms = Utils.findRequiredViewAsType(source, R.id.terms_chechbox, "field 'mTerms'", CheckBox.class);
        target.mRegisterRegular = Utils.findRequiredViewAsType(source, R.id.terms_chechbox_text, "field 'mRegisterRegular'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call finds target already null and throws, because the reference is cleared
        // before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mNextBtn = null;
        target.mTitle = null;
        target.mAccountEdt = null;
        target.mHasAccountBack = null;
        target.mTermsBlock = null;
        target.mCleanEdtBtn = null;
        target.mTerms = null;
        target.mRegisterRegular = null;
    }
}
