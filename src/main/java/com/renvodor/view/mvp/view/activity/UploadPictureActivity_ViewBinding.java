/*
 * Binds UploadPictureActivity's ButterKnife fields to views found in the activity's decor view, or
 * in a given root view, and clears them again on unbind.
 */
package com.renvodor.view.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodor.view.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class UploadPictureActivity_ViewBinding implements Unbinder {
  private UploadPictureActivity target;

  @UiThread
  public UploadPictureActivity_ViewBinding(UploadPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPictureActivity_ViewBinding(UploadPictureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout missing any of these views fails at bind time.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.upload_picture_title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mImg1_cont = Utils.findRequiredViewAsType(source, R.id.upload_img1_cont, "field 'mImg1_cont'", ImageView.class);
    target.mImg2_cont = Utils.findRequiredViewAsType(source, R.id.upload_img2_cont, "field 'mImg2_cont'", ImageView.class);
    target.mImg3_cont = Utils.findRequiredViewAsType(source, R.id.upload_img3_cont, "field 'mImg3_cont'", ImageView.class);
    target.mPic_next = Utils.findRequiredView(source, R.id.upload_pic_next, "field 'mPic_next'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPictureActivity target = this.target;
    // unbind works once: target is nulled before the fields, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mTitleBar = null;
    target.mImg1_cont = null;
    target.mImg2_cont = null;
    target.mImg3_cont = null;
    target.mPic_next = null;
  }
}
