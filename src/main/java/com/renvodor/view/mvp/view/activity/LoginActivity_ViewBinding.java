/*
 * Attaches LoginActivity's eight @BindView fields to views in its layout and releases them. With
 * only the activity given, the lookup runs against the window's decor view; otherwise it runs
 * against the supplied source view. Each field is fetched with findRequiredViewAsType, which
 * checks the view's class and fails with the quoted field name if the id is absent. unbind clears
 * the stored target and then every field, so calling it a second time throws
 * IllegalStateException.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // The title bar must be a CommonTitleBar because LoginActivity sets an action listener on
        // it; the other views are cast to TextView, EditText or ImageView to match their declared
        // field types.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.login_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
        target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.login_to_register, "field 'mRegisterBtn'", TextView.class);
        target.mForgetPasswordBtn = Utils.findRequiredViewAsType(source, R.id.login_to_forget, "field 'mForgetPasswordBtn'", TextView.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_password_next, "field 'mLoginBtn'", TextView.class);
        // The two EditText fields are the ones the login click reads and trims, and the two
        // ImageView fields clear them.
        target.mAccountEdt = Utils.findRequiredViewAsType(source, R.id.login_account_edt, "field 'mAccountEdt'", EditText.class);
        target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.login_password_edt, "field 'mPasswordEdt'", EditText.class);
        target.mCleanEdtBtn = Utils.findRequiredViewAsType(source, R.id.login_account_delete, "field 'mCleanEdtBtn'", ImageView.class);
        target.mCleanPassEdtBtn = Utils.findRequiredViewAsType(source, R.id.login_password_delete, "field 'mCleanPassEdtBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means the bindings were already released; nulling the target before the
        // fields makes a repeated call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRegisterBtn = null;
        target.mForgetPasswordBtn = null;
        target.mLoginBtn = null;
        target.mAccountEdt = null;
        target.mPasswordEdt = null;
        target.mCleanEdtBtn = null;
        target.mCleanPassEdtBtn = null;
    }
}
