/*
 * Finds PasswdSettingActivity's three bound views by id and assigns them to its fields, then nulls
 * them again on unbind.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PasswdSettingActivity_ViewBinding implements Unbinder {
  private PasswdSettingActivity target;

  @UiThread
  public PasswdSettingActivity_ViewBinding(PasswdSettingActivity target) {
    // With no explicit root view, the window's decor view is searched, which covers the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswdSettingActivity_ViewBinding(PasswdSettingActivity target, View source) {
    this.target = target;

    target.mLogin = Utils.findRequiredView(source, R.id.activity_pass_login, "field 'mLogin'");
    target.mPay = Utils.findRequiredView(source, R.id.activity_pass_pay, "field 'mPay'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.send_setting_title, "field 'mTitle'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswdSettingActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogin = null;
    target.mPay = null;
    target.mTitle = null;
  }
}
