/*
 * Fills CityChooseActivity's five @BindView fields with views looked up by ID, either in the
 * activity's decor view or in a given root, and unbind sets them back to null.
 * Utils.findRequiredViewAsType fails when a view is missing or of the wrong class, and the quoted
 * field name labels that error.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.renvodor.view.weight.scrollingPositionBar.ScrollingPositionBar;

public class CityChooseActivity_ViewBinding implements Unbinder {
  private CityChooseActivity target;

  @UiThread
  public CityChooseActivity_ViewBinding(CityChooseActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityChooseActivity_ViewBinding(CityChooseActivity target, View source) {
    this.target = target;

    target.mCityChooseRcy = Utils.findRequiredViewAsType(source, R.id.city_choose_rcy, "field 'mCityChooseRcy'", RecyclerView.class);
    target.mCurrentCityTV = Utils.findRequiredViewAsType(source, R.id.current_city, "field 'mCurrentCityTV'", TextView.class);
    target.mScrollingPositionBar = Utils.findRequiredViewAsType(source, R.id.city_choose_position_bar, "field 'mScrollingPositionBar'", ScrollingPositionBar.class);
    target.mTitleSearchBar = Utils.findRequiredViewAsType(source, R.id.city_choose_title_bar_edt, "field 'mTitleSearchBar'", EditText.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.city_choose_title_bar_cancel, "field 'mCancelBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityChooseActivity target = this.target;
    // Only one unbind is allowed: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityChooseRcy = null;
    target.mCurrentCityTV = null;
    target.mScrollingPositionBar = null;
    target.mTitleSearchBar = null;
    target.mCancelBtn = null;
  }
}
