/*
 * Finds the income and expense screen's title bar, backdrop, popup menu with its title and three
 * items, and record list inside a root view, stores them in the activity's fields, and clears them
 * on unbind. The activity-only constructor searches the window's decor view, so it works only
 * after the content view is set. A missing id or a wrong view class stops construction with an
 * exception.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class IncomeAndExpenseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null here means the bindings were cleared and unbind
   * throws.
   */
  private IncomeAndExpenseActivity target;

  @UiThread
  public IncomeAndExpenseActivity_ViewBinding(IncomeAndExpenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeAndExpenseActivity_ViewBinding(IncomeAndExpenseActivity target, View source) {
    this.target = target;

    // Every view here uses a typed lookup, so each must exist and be of the stated class.
    target.mDockerLayout = Utils.findRequiredViewAsType(source, R.id.docker_layout, "field 'mDockerLayout'", RelativeLayout.class);
    target.mTittleBar = Utils.findRequiredViewAsType(source, R.id.income_expense_title_bar, "field 'mTittleBar'", CommonTitleBar.class);
    target.mCenterCustomView = Utils.findRequiredViewAsType(source, R.id.title_bar_center_custom_view, "field 'mCenterCustomView'", LinearLayout.class);
    target.mPopupDialog = Utils.findRequiredViewAsType(source, R.id.popup_dialog, "field 'mPopupDialog'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.popup_tv, "field 'mTitle'", TextView.class);
    target.mDaysItem = Utils.findRequiredViewAsType(source, R.id.menu_item_1, "field 'mDaysItem'", TextView.class);
    target.mWeekItem = Utils.findRequiredViewAsType(source, R.id.menu_item_2, "field 'mWeekItem'", TextView.class);
    target.mMouthItem = Utils.findRequiredViewAsType(source, R.id.menu_item_3, "field 'mMouthItem'", TextView.class);
    target.mIncomeAndExpenseRcy = Utils.findRequiredViewAsType(source, R.id.income_and_expense_rcy, "field 'mIncomeAndExpenseRcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeAndExpenseActivity target = this.target;
    // A second unbind is rejected before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets the same fields set in the constructor; keep both lists in step when a binding
    // changes.
    target.mDockerLayout = null;
    target.mTittleBar = null;
    target.mCenterCustomView = null;
    target.mPopupDialog = null;
    target.mTitle = null;
    target.mDaysItem = null;
    target.mWeekItem = null;
    target.mMouthItem = null;
    target.mIncomeAndExpenseRcy = null;
  }
}
