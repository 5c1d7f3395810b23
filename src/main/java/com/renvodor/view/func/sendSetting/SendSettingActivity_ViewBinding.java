/*
 * Connects SendSettingActivity's six annotated fields, five switches and a title bar, to views
 * found by id, and nulls them in unbind. The one-argument constructor uses the window's decor view
 * as the search root, and the other accepts any root. Each lookup throws when the id is missing or
 * the view is not of the requested type, and the string names the field in the error. A second
 * unbind call throws.
 */
package com.renvodor.view.func.sendSetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SendSettingActivity_ViewBinding implements Unbinder {
  private SendSettingActivity target;

  @UiThread
  public SendSettingActivity_ViewBinding(SendSettingActivity target) {
    // The decor view covers the whole window, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendSettingActivity_ViewBinding(SendSettingActivity target, View source) {
    this.target = target;

    target.mPass = Utils.findRequiredViewAsType(source, R.id.send_setting_ignore_pass, "field 'mPass'", Switch.class);
    target.mSignCode = Utils.findRequiredViewAsType(source, R.id.send_setting_ignore_sign_code, "field 'mSignCode'", Switch.class);
    target.mNotification = Utils.findRequiredViewAsType(source, R.id.send_setting_notification, "field 'mNotification'", Switch.class);
    target.mElm = Utils.findRequiredViewAsType(source, R.id.send_setting_elm, "field 'mElm'", Switch.class);
    target.mMt = Utils.findRequiredViewAsType(source, R.id.send_setting_mt, "field 'mMt'", Switch.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.send_setting_title, "field 'title'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendSettingActivity target = this.target;
    // The target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding these views after unbinding.
    target.mPass = null;
    target.mSignCode = null;
    target.mNotification = null;
    target.mElm = null;
    target.mMt = null;
    target.title = null;
  }
}
