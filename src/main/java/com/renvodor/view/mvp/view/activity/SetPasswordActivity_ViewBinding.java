/*
 * Puts SetPasswordActivity's three view fields in place by finding each view by id, and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when a view is missing or has another type.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.set_password_edt, "field 'mPasswordEdt'", EditText.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.set_password_next, "field 'mNextBtn'", TextView.class);
    target.mCleanEdtBtn = Utils.findRequiredViewAsType(source, R.id.set_password_edt_delete, "field 'mCleanEdtBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEdt = null;
    target.mNextBtn = null;
    target.mCleanEdtBtn = null;
  }
}
