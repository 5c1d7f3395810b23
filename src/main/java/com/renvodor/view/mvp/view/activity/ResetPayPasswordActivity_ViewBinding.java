/*
 * Copies the views of the ResetPayPasswordActivity layout into its fields and releases them. The
 * constructor finds each view by id under a source view and stores it on the target, and unbind
 * sets every one of those fields back to null.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ResetPayPasswordActivity_ViewBinding implements Unbinder {
  private ResetPayPasswordActivity target;

  @UiThread
  public ResetPayPasswordActivity_ViewBinding(ResetPayPasswordActivity target) {
    // The window's decor view is the source, so the activity's layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPayPasswordActivity_ViewBinding(ResetPayPasswordActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.reset_pay_password_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.reset_pay_password_title, "field 'mTitle'", TextView.class);
    target.mTitleHint = Utils.findRequiredViewAsType(source, R.id.reset_pay_password_title_hint, "field 'mTitleHint'", TextView.class);
    // The six point views stay plain View, so they are looked up without a type check.
    target.mPoint1 = Utils.findRequiredView(source, R.id.reset_password_first, "field 'mPoint1'");
    target.mPoint2 = Utils.findRequiredView(source, R.id.reset_password_second, "field 'mPoint2'");
    target.mPoint3 = Utils.findRequiredView(source, R.id.reset_password_third, "field 'mPoint3'");
    target.mPoint4 = Utils.findRequiredView(source, R.id.reset_password_fourth, "field 'mPoint4'");
    target.mPoint5 = Utils.findRequiredView(source, R.id.reset_password_fifth, "field 'mPoint5'");
    target.mPoint6 = Utils.findRequiredView(source, R.id.reset_password_sixth, "field 'mPoint6'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a second unbind hits the check above
    // and throws.
    this.target = null;

    target.mTitleBar = null;
    target.mTitle = null;
    target.mTitleHint = null;
    target.mPoint1 = null;
    target.mPoint2 = null;
    target.mPoint3 = null;
    target.mPoint4 = null;
    target.mPoint5 = null;
    target.mPoint6 = null;
  }
}
