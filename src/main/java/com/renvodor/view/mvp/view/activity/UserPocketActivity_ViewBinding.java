/*
 * Looks up each @BindView field of UserPocketActivity in a view tree, assigns it, and later clears
 * those fields again. The one-argument constructor searches the activity's whole window through
 * its decor view, so the content layout must already be set. unbind releases the views and may be
 * called only once.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UserPocketActivity_ViewBinding implements Unbinder {
  private UserPocketActivity target;

  @UiThread
  public UserPocketActivity_ViewBinding(UserPocketActivity target) {
    // Binds against the decor view so every view in the activity's content layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPocketActivity_ViewBinding(UserPocketActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.user_pocket_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mRechargeBlock = Utils.findRequiredViewAsType(source, R.id.user_pocket_card, "field 'mRechargeBlock'", ImageView.class);
    target.mWithdrawalBlock = Utils.findRequiredViewAsType(source, R.id.withdrawal_block, "field 'mWithdrawalBlock'", RelativeLayout.class);
    target.mBill = Utils.findRequiredViewAsType(source, R.id.bill, "field 'mBill'", RelativeLayout.class);
    // Uses findRequiredView with no type because this field, like wallet_tap, is declared as a
    // plain View.
    target.billReconciliation = Utils.findRequiredView(source, R.id.bill_reconciliation, "field 'billReconciliation'");
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.card_balance_money, "field 'mBalanceTv'", TextView.class);
    target.mRechargeTv = Utils.findRequiredViewAsType(source, R.id.card_balance_recharge, "field 'mRechargeTv'", TextView.class);
    target.mWithdrawalTv = Utils.findRequiredViewAsType(source, R.id.withdrawal_able_num, "field 'mWithdrawalTv'", TextView.class);
    target.wallet_tap = Utils.findRequiredView(source,R.id.wallet_tap,"field 'wallet_tap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPocketActivity target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRechargeBlock = null;
    target.mWithdrawalBlock = null;
    target.mBill = null;
    target.billReconciliation = null;
    target.mBalanceTv = null;
    target.mRechargeTv = null;
    target.mWithdrawalTv = null;
    target.wallet_tap = null;
  }
}
