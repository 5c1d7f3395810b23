/*
 * Finds the identity screen's title bar, verify button and three input views inside a root view,
 * writes them into the activity's fields, and clears them again on unbind. The activity-only
 * constructor searches the window's decor view, so the content view must be set first.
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

public class IdentityActivity_ViewBinding implements Unbinder {
  private IdentityActivity target;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, naming the field in
    // the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.identity_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mIdentityVerifyBtn = Utils.findRequiredViewAsType(source, R.id.identity_verify, "field 'mIdentityVerifyBtn'", TextView.class);
    target.mIdentityNameEdt = Utils.findRequiredViewAsType(source, R.id.identity_name_edt, "field 'mIdentityNameEdt'", EditText.class);
    target.mIdentityCodeEdt = Utils.findRequiredViewAsType(source, R.id.identity_code_edt, "field 'mIdentityCodeEdt'", EditText.class);
    target.mIdentityTelEdt = Utils.findRequiredViewAsType(source, R.id.identity_tel_edt, "field 'mIdentityTelEdt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityActivity target = this.target;
    // Nulling target before the fields makes any second unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIdentityVerifyBtn = null;
    target.mIdentityNameEdt = null;
    target.mIdentityCodeEdt = null;
    target.mIdentityTelEdt = null;
  }
}
