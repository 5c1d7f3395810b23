/*
 * Binds the eleven views of EditUserAddressActivity by id and clears them again. The one-argument
 * constructor searches under the activity's window decor view. Each lookup casts to the field's
 * type and throws an exception naming the field if the id is missing or of another class. unbind
 * nulls the target and every bound field, and a second call throws.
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

public class EditUserAddressActivity_ViewBinding implements Unbinder {
  private EditUserAddressActivity target;

  @UiThread
  public EditUserAddressActivity_ViewBinding(EditUserAddressActivity target) {
    // Searching from the decor view finds any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserAddressActivity_ViewBinding(EditUserAddressActivity target, View source) {
    this.target = target;

    // The quoted string is only used in the error message when the view is absent or has the wrong
    // class.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.edit_address_title_bar, "field 'mTitlebar'", CommonTitleBar.class);
    target.mLocApproxiBlock = Utils.findRequiredViewAsType(source, R.id.form_loc_approximately, "field 'mLocApproxiBlock'", RelativeLayout.class);
    target.mApproximatelyTv = Utils.findRequiredViewAsType(source, R.id.form_loc_approximately_txt, "field 'mApproximatelyTv'", TextView.class);
    target.mExactTv = Utils.findRequiredViewAsType(source, R.id.form_loc_exact_txt, "field 'mExactTv'", EditText.class);
    target.mPersonNameTv = Utils.findRequiredViewAsType(source, R.id.form_person_name_txt, "field 'mPersonNameTv'", EditText.class);
    target.mPersonTelTv = Utils.findRequiredViewAsType(source, R.id.form_person_tel_txt, "field 'mPersonTelTv'", TextView.class);
    target.mPersonTelExtTv = Utils.findRequiredViewAsType(source, R.id.form_person_tel_extension, "field 'mPersonTelExtTv'", EditText.class);
    target.mSaveAddressBtn = Utils.findRequiredViewAsType(source, R.id.edit_address_save_btn, "field 'mSaveAddressBtn'", TextView.class);
    target.mSetDefaultBlock = Utils.findRequiredViewAsType(source, R.id.form_set_default, "field 'mSetDefaultBlock'", RelativeLayout.class);
    target.mSetDefaultImg = Utils.findRequiredViewAsType(source, R.id.form_set_default_ico, "field 'mSetDefaultImg'", ImageView.class);
    target.mSetDefaultTv = Utils.findRequiredViewAsType(source, R.id.form_set_default_txt, "field 'mSetDefaultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserAddressActivity target = this.target;
    // Clearing target below makes unbind one-shot: this null check turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views even if the activity object lives on.
    target.mTitlebar = null;
    target.mLocApproxiBlock = null;
    target.mApproximatelyTv = null;
    target.mExactTv = null;
    target.mPersonNameTv = null;
    target.mPersonTelTv = null;
    target.mPersonTelExtTv = null;
    target.mSaveAddressBtn = null;
    target.mSetDefaultBlock = null;
    target.mSetDefaultImg = null;
    target.mSetDefaultTv = null;
  }
}
