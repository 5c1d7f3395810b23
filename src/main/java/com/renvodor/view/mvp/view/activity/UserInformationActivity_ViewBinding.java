/*
 * Connects each field of UserInformationActivity that is marked with @BindView to its view in the
 * layout, found by ID, and later releases those references. The one-argument constructor searches
 * the activity window's decor view; the two-argument one searches the given root. unbind sets all
 * fifteen fields to null and may run only once.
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

public class UserInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; it is null afterwards, and unbind
   * uses that to detect a second call.
   */
  private UserInformationActivity target;

  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target) {
    // The decor view is the window's root, so it contains every view inflated for the page layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is missing or the view has a different type,
    // so a layout change that drops or retypes one of these views shows up here.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.user_information_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mPortraitBlock = Utils.findRequiredViewAsType(source, R.id.user_information_portrait_block, "field 'mPortraitBlock'", RelativeLayout.class);
    target.mNicknameBlock = Utils.findRequiredViewAsType(source, R.id.user_information_nickname_block, "field 'mNicknameBlock'", RelativeLayout.class);
    target.mSexBlock = Utils.findRequiredViewAsType(source, R.id.user_information_sex_block, "field 'mSexBlock'", RelativeLayout.class);
    target.mBindingBlock = Utils.findRequiredViewAsType(source, R.id.user_information_binding_account_block, "field 'mBindingBlock'", RelativeLayout.class);
    target.mIdentityBlock = Utils.findRequiredViewAsType(source, R.id.user_information_identity_block, "field 'mIdentityBlock'", RelativeLayout.class);
    target.mResetLoginPasswordBlock = Utils.findRequiredViewAsType(source, R.id.user_information_reset_login_password_block, "field 'mResetLoginPasswordBlock'", RelativeLayout.class);
    target.mResetPayPasswordBlock = Utils.findRequiredViewAsType(source, R.id.user_information_reset_pay_password_block, "field 'mResetPayPasswordBlock'", RelativeLayout.class);
    target.mPortraitImg = Utils.findRequiredViewAsType(source, R.id.user_information_portrait_img, "field 'mPortraitImg'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.user_information_nickname_tv_hint, "field 'mNicknameTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.user_information_sex_tv_hint, "field 'mSexTv'", TextView.class);
    target.mTelTv = Utils.findRequiredViewAsType(source, R.id.user_information_phone_number_tv_hint, "field 'mTelTv'", TextView.class);
    target.mIdentityTv = Utils.findRequiredViewAsType(source, R.id.user_information_identity_hint, "field 'mIdentityTv'", TextView.class);
    target.mDistrictDesc = Utils.findRequiredViewAsType(source, R.id.user_information_districtDesc, "field 'mDistrictDesc'", TextView.class);
    target.mUserBindTv = Utils.findRequiredViewAsType(source, R.id.user_information_binding_account_hint, "field 'mUserBindTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInformationActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they can be collected.
    target.mTitleBar = null;
    target.mPortraitBlock = null;
    target.mNicknameBlock = null;
    target.mSexBlock = null;
    target.mBindingBlock = null;
    target.mIdentityBlock = null;
    target.mResetLoginPasswordBlock = null;
    target.mResetPayPasswordBlock = null;
    target.mPortraitImg = null;
    target.mNicknameTv = null;
    target.mSexTv = null;
    target.mTelTv = null;
    target.mIdentityTv = null;
    target.mDistrictDesc = null;
    target.mUserBindTv = null;
  }
}
