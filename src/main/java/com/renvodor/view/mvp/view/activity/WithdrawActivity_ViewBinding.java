/*
 * Assigns each of WithdrawActivity's ten bound views from a view tree and nulls them again on
 * unbind. With no source view it searches the activity's decor view, so the content layout must
 * already be set. Every lookup is required, so a missing id or a wrong view type throws during
 * binding.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind; null marks the bindings as released.
   */
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.withdraw_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.withdraw_hint_num, "field 'mBalanceTv'", TextView.class);
    target.mAlipayBlock = Utils.findRequiredViewAsType(source, R.id.alipay_block, "field 'mAlipayBlock'", RelativeLayout.class);
    target.mWechatBlock = Utils.findRequiredViewAsType(source, R.id.wechat_block, "field 'mWechatBlock'", RelativeLayout.class);
    // Both name and amount fields must be EditText in the layout, since initView and the confirm
    // handler set and read their text.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.withdraw_user_edt, "field 'mUserName'", EditText.class);
    target.mWithdrawEdt = Utils.findRequiredViewAsType(source, R.id.withdraw_edt, "field 'mWithdrawEdt'", EditText.class);
    target.mAlipayName = Utils.findRequiredViewAsType(source, R.id.alipay_name, "field 'mAlipayName'", TextView.class);
    target.mWechatName = Utils.findRequiredViewAsType(source, R.id.wechat_name, "field 'mWechatName'", TextView.class);
    target.mWechatCheckbox = Utils.findRequiredViewAsType(source, R.id.wechat_checkbox, "field 'mWechatCheckbox'", ImageView.class);
    target.mWithdrawMakesure = Utils.findRequiredViewAsType(source, R.id.withdraw_make_sure, "field 'mWithdrawMakesure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A repeated unbind call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once unbound.
    target.mTitleBar = null;
    target.mBalanceTv = null;
    target.mAlipayBlock = null;
    target.mWechatBlock = null;
    target.mUserName = null;
    target.mWithdrawEdt = null;
    target.mAlipayName = null;
    target.mWechatName = null;
    target.mWechatCheckbox = null;
    target.mWithdrawMakesure = null;
  }
}
