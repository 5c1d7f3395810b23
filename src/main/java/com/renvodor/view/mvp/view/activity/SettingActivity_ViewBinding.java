/*
 * Puts SettingActivity's seven view fields in place by finding each view by id, and clears them
 * again on unbind. The title bar is looked up as CommonTitleBar, the label and button as TextView,
 * and the four rows as RelativeLayout. findRequiredViewAsType fails when an id is absent or the
 * view has another type.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source view given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.setting_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mLoginOutBtn = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'mLoginOutBtn'", TextView.class);
    target.mAboutUsBlock = Utils.findRequiredViewAsType(source, R.id.setting_about_us_block, "field 'mAboutUsBlock'", RelativeLayout.class);
    target.mPasswd = Utils.findRequiredViewAsType(source, R.id.setting_passwd, "field 'mPasswd'", RelativeLayout.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.app_version_tv, "field 'mVersionTv'", TextView.class);
    target.mVersionBlock = Utils.findRequiredViewAsType(source, R.id.setting_app_version_block, "field 'mVersionBlock'", RelativeLayout.class);
    target.mSendSetting = Utils.findRequiredViewAsType(source, R.id.setting_send_setting, "field 'mSendSetting'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // unbind may run only once; after the first call target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.mTitleBar = null;
    target.mLoginOutBtn = null;
    target.mAboutUsBlock = null;
    target.mPasswd = null;
    target.mVersionTv = null;
    target.mVersionBlock = null;
    target.mSendSetting = null;
  }
}
