/*
 * Binds BindActivity's title bar, WeChat block and state label by id, and releases them in unbind.
 * The one-argument constructor searches the window's decor view. Because unbind clears the target
 * first, a second call throws IllegalStateException.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(BindActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so layout edits must
    // keep these ids and types.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.bind_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mWechatBlock = Utils.findRequiredViewAsType(source, R.id.wechat_bind_block, "field 'mWechatBlock'", LinearLayout.class);
    target.mBindWechatTv = Utils.findRequiredViewAsType(source, R.id.bind_wechat, "field 'mBindWechatTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWechatBlock = null;
    target.mBindWechatTv = null;
  }
}
