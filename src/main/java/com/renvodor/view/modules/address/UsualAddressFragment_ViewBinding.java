/*
 * Butter Knife binding that fills the fragment's two view fields from the inflated layout and
 * clears them again. The constructor looks up each view by id and stores it in the fragment.
 * unbind sets those fields and its own target to null, so the binding can be cleared once only.
 */
package com.renvodor.view.modules.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;

public class UsualAddressFragment_ViewBinding implements Unbinder {
  private UsualAddressFragment target;

  @UiThread
  public UsualAddressFragment_ViewBinding(UsualAddressFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a RecyclerView; the quoted
    // field name appears in that error.
    target.mHisLocRcy = Utils.findRequiredViewAsType(source, R.id.choose_address_fragment_his, "field 'mHisLocRcy'", RecyclerView.class);
    target.vAdd = Utils.findRequiredView(source, R.id.btn_add_usual, "field 'vAdd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UsualAddressFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.mHisLocRcy = null;
    target.vAdd = null;
  }
}
