/*
 * Binds and later releases the single title bar field of UserTipsActivity, searching the
 * activity's decor view when no source view is given; unbind may run only once.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserTipsActivity_ViewBinding implements Unbinder {
  private UserTipsActivity target;

  @UiThread
  public UserTipsActivity_ViewBinding(UserTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTipsActivity_ViewBinding(UserTipsActivity target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view is not a CommonTitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.user_tips_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTipsActivity target = this.target;
    // target is nulled just below, so a repeated unbind call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
