/*
 * Binds the tuijianma layout to its parent activity through the AndroidAnnotations view notifier.
 * onCreate makes this instance's notifier current while the parent's onCreate runs, then sets the
 * layout. Each setContentView overload fires the notifier, which calls onViewChanged to look up
 * the text view, attach the back listener and run initViews.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TuiJianMaActivity_
  extends TuiJianMaActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Belongs to this instance; it reaches onViewChanged only because onCreate registers this
   * activity while this notifier is the current one.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  private void registerViewChangedListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current, so it can be put back once the
    // parent's onCreate has run with this one in place.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_tuijianma);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.tuiJianMaText = ((TextView)hasViews.findViewById(R.id.tv_show_tuijianma));
    View backView = hasViews.findViewById(R.id.layout_tuijianma_back);
    // A layout without the back view leaves it without a listener instead of throwing.
    if (backView != null) {
      backView.setOnClickListener(new BackClickListener(this));
    }
    initViews();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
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
