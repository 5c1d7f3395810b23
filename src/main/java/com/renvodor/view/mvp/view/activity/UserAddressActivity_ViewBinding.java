/*
 * Binds UserAddressActivity's title bar, address list and add button to views found in the decor
 * view or a given root view, and releases them on unbind.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserAddressActivity_ViewBinding implements Unbinder {
  private UserAddressActivity target;

  @UiThread
  public UserAddressActivity_ViewBinding(UserAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddressActivity_ViewBinding(UserAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.user_address_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mAddressRcy = Utils.findRequiredViewAsType(source, R.id.user_address_rcy, "field 'mAddressRcy'", RecyclerView.class);
    target.mAddAddressBtn = Utils.findRequiredViewAsType(source, R.id.user_address_add_btn, "field 'mAddAddressBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddressActivity target = this.target;
    // A second unbind throws because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mAddressRcy = null;
    target.mAddAddressBtn = null;
  }
}
