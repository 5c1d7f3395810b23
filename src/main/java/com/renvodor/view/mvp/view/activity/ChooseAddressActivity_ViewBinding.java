/*
 * Binds ChooseAddressActivity's view fields with ButterKnife. The constructor looks up each view
 * by resource ID under a root view and stores it in the activity's package-visible fields. unbind
 * clears those fields and the stored target.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ChooseAddressActivity_ViewBinding implements Unbinder {
  private ChooseAddressActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has another type; the error
    // names the field using the given description.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.choose_address_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mSearchAddressBtn = Utils.findRequiredViewAsType(source, R.id.form_loc_approximately, "field 'mSearchAddressBtn'", RelativeLayout.class);
    target.mLocApproximately = Utils.findRequiredViewAsType(source, R.id.form_loc_approximately_txt, "field 'mLocApproximately'", TextView.class);
    target.mLocNav = Utils.findRequiredViewAsType(source, R.id.form_loc_approximately_txt_nav, "field 'mLocNav'", TextView.class);
    target.mLocExactEdt = Utils.findRequiredViewAsType(source, R.id.form_loc_exact_txt, "field 'mLocExactEdt'", EditText.class);
    target.mChooseTel = Utils.findRequiredViewAsType(source, R.id.form_person_tel_btn, "field 'mChooseTel'", ImageView.class);
    target.mSheetView = Utils.findRequiredViewAsType(source, R.id.choose_address_sheet_view, "field 'mSheetView'", RelativeLayout.class);
    target.mRelationBtn = Utils.findRequiredViewAsType(source, R.id.choose_address_sheet_relocation, "field 'mRelationBtn'", RelativeLayout.class);
    target.mPersonNameEdt = Utils.findRequiredViewAsType(source, R.id.form_person_name_txt, "field 'mPersonNameEdt'", EditText.class);
    target.mPersonTelEdt = Utils.findRequiredViewAsType(source, R.id.form_person_tel_txt, "field 'mPersonTelEdt'", EditText.class);
    target.mLocPointImg = Utils.findRequiredViewAsType(source, R.id.choose_address_loc_point, "field 'mLocPointImg'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.choose_address_sheet_tablayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.choose_address_sheet_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mPersonTelExtensionEdt = Utils.findRequiredViewAsType(source, R.id.form_person_tel_extension, "field 'mPersonTelExtensionEdt'", EditText.class);
    // Bound as a plain View, so there is no type check beyond the view existing.
    target.autoInput = Utils.findRequiredView(source, R.id.form_name_auto_input, "field 'autoInput'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binding no longer refers to the
    // activity.
    this.target = null;

    target.mTitleBar = null;
    target.mSearchAddressBtn = null;
    target.mLocApproximately = null;
    target.mLocNav = null;
    target.mLocExactEdt = null;
    target.mChooseTel = null;
    target.mSheetView = null;
    target.mRelationBtn = null;
    target.mPersonNameEdt = null;
    target.mPersonTelEdt = null;
    target.mLocPointImg = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mPersonTelExtensionEdt = null;
    target.autoInput = null;
  }
}
