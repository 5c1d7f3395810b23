/*
 * Binds the seven views of ForgetActivity by id and clears them on unbind: the title bar, the
 * phone, code and password inputs, and the next, send-code and back buttons. Each lookup casts to
 * the field's type and throws an exception naming the field when the id is missing or of another
 * class. unbind can run once, and a second call throws IllegalStateException.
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

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // The one-argument form searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.forget_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mTelEdt = Utils.findRequiredViewAsType(source, R.id.forget_account_edt, "field 'mTelEdt'", EditText.class);
    target.mSendSMSEdt = Utils.findRequiredViewAsType(source, R.id.forget_verification_code_edt, "field 'mSendSMSEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.new_password_edt, "field 'mPasswordEdt'", EditText.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.forget_account_next, "field 'mNextBtn'", TextView.class);
    target.mSendSMS = Utils.findRequiredViewAsType(source, R.id.get_verification_code, "field 'mSendSMS'", TextView.class);
    target.mExistBtn = Utils.findRequiredViewAsType(source, R.id.forget_account_exist, "field 'mExistBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind hit the null check above.
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.mTitleBar = null;
    target.mTelEdt = null;
    target.mSendSMSEdt = null;
    target.mPasswordEdt = null;
    target.mNextBtn = null;
    target.mSendSMS = null;
    target.mExistBtn = null;
  }
}
