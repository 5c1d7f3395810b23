/*
 * Binds the title bar, confirm button and contact text of ApplyPostmanActivity by id and releases
 * them again. The one-argument constructor looks the views up under the window's decor view.
 * unbind clears the target first, so a second call throws IllegalStateException instead of running
 * again.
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

public class ApplyPostmanActivity_ViewBinding implements Unbinder {
  private ApplyPostmanActivity target;

  @UiThread
  public ApplyPostmanActivity_ViewBinding(ApplyPostmanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPostmanActivity_ViewBinding(ApplyPostmanActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the named class, so the layout
    // must keep these ids and types.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.apply_postman_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mApplyMakeSure = Utils.findRequiredViewAsType(source, R.id.apply_make_sure, "field 'mApplyMakeSure'", TextView.class);
    target.mCallUsTv = Utils.findRequiredViewAsType(source, R.id.call_us_tv, "field 'mCallUsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPostmanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mApplyMakeSure = null;
    target.mCallUsTv = null;
  }
}
