/*
 * Assigns CertificationActivity's view fields by looking up each view id under a root view, and
 * nulls them again on unbind. One constructor uses the activity window's decor view as the root;
 * the other accepts any root. Every lookup is required, so a missing id or wrong type fails at
 * bind time with the quoted field name in the error.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private CertificationActivity target;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the whole window's decor view, so the ids can be anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.certification_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mNameEdt = Utils.findRequiredViewAsType(source, R.id.certification_name_edt, "field 'mNameEdt'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.certification_code_edt, "field 'mCodeEdt'", EditText.class);
    target.mTelEdt = Utils.findRequiredViewAsType(source, R.id.certification_tel_edt, "field 'mTelEdt'", EditText.class);
    target.mLocationContent = Utils.findRequiredViewAsType(source, R.id.certification_location_content, "field 'mLocationContent'", TextView.class);
    target.mVehicleContent = Utils.findRequiredViewAsType(source, R.id.certification_vehicle_content, "field 'mVehicleContent'", TextView.class);
    target.mIsPartTimeContent = Utils.findRequiredViewAsType(source, R.id.certification_is_part_time_content, "field 'mIsPartTimeContent'", TextView.class);
    target.mEmergencyContactsContent = Utils.findRequiredViewAsType(source, R.id.certification_emergency_contacts_content, "field 'mEmergencyContactsContent'", TextView.class);
    // These three are bound as plain View with no type check, since they are used only for click
    // listeners.
    target.mEertificationEmergencyContacts = Utils.findRequiredView(source, R.id.certification_emergency_contacts, "field 'mEertificationEmergencyContacts'");
    target.certificationNext = Utils.findRequiredView(source, R.id.certification_next, "field 'certificationNext'");
    target.vehicle = Utils.findRequiredView(source, R.id.certification_vehicle, "field 'vehicle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even a partly finished unbind counts as done.
    this.target = null;

    target.mTitleBar = null;
    target.mNameEdt = null;
    target.mCodeEdt = null;
    target.mTelEdt = null;
    target.mLocationContent = null;
    target.mVehicleContent = null;
    target.mIsPartTimeContent = null;
    target.mEmergencyContactsContent = null;
    target.mEertificationEmergencyContacts = null;
    target.certificationNext = null;
    target.vehicle = null;
  }
}
