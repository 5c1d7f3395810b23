/*
 * Binds the visitcarry layout to its parent activity through the AndroidAnnotations notifier.
 * onCreate makes this instance's notifier current while the parent's onCreate runs, restores the
 * old one and then sets the layout. Each setContentView overload then fires onViewChanged, which
 * looks up six views into inherited fields, attaches up to four click listeners and calls
 * initViews. A listener is created only when its view exists in the layout.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VisitCarryActivity_
  extends VisitCarryActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void registerViewChangedListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    // Registration happens while this instance's notifier is current, so it, not the previous one,
    // will call onViewChanged.
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_visitcarry);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Fields are assigned even when a lookup returns null, and initViews then runs with whatever
    // was found.
    this.backLayout = ((LinearLayout)hasViews.findViewById(R.id.layout_visitcarry_back));
    this.uploadPictureImage = ((ImageView)hasViews.findViewById(R.id.img_uploadpicture));
    this.yesLayout = ((LinearLayout)hasViews.findViewById(R.id.layout_visitcarry_yes));
    this.oneLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_visitcarry_one));
    this.sureText = ((TextView)hasViews.findViewById(R.id.tv_visitcarry_sure));
    this.visitCarryEdit = ((EditText)hasViews.findViewById(R.id.et_visitcarry));
    if (this.uploadPictureImage != null) {
      this.uploadPictureImage.setOnClickListener(new PhotoClickListener(this));
    }
    if (this.sureText != null) {
      this.sureText.setOnClickListener(new SureClickListener(this));
    }
    if (this.yesLayout != null) {
      this.yesLayout.setOnClickListener(new YesClickListener(this));
    }
    if (this.backLayout != null) {
      this.backLayout.setOnClickListener(new VisitCarryBackListener(this));
    }
    initViews();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each overload notifies after the content is set, so a later setContentView rebinds the
    // fields and listeners and runs initViews again.
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
}
