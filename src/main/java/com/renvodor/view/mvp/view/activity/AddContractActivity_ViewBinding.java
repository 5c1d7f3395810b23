/*
 * Wires the six annotated views of AddContractActivity to their layout ids and clears them again.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root view. unbind nulls every field and works only once, because a second
 * call finds target already null and throws IllegalStateException.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddContractActivity_ViewBinding implements Unbinder {
  private AddContractActivity target;

  @UiThread
  public AddContractActivity_ViewBinding(AddContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContractActivity_ViewBinding(AddContractActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view is of another class, so a
    // layout change must keep these ids and types.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.add_contracts_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.contract_name_edt, "field 'mNameEdt'", EditText.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.contract_type_content, "field 'mTypeTv'", TextView.class);
    target.mTelEdt = Utils.findRequiredViewAsType(source, R.id.contract_tel_edt, "field 'mTelEdt'", EditText.class);
    target.mContractTypeBlock = Utils.findRequiredViewAsType(source, R.id.contract_type_block, "field 'mContractTypeBlock'", RelativeLayout.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.contract_save_btn, "field 'mSaveBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, which is how a repeated unbind is detected.
    this.target = null;

    target.mTitleBar = null;
    target.mNameEdt = null;
    target.mTypeTv = null;
    target.mTelEdt = null;
    target.mContractTypeBlock = null;
    target.mSaveBtn = null;
  }
}
