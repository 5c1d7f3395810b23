/*
 * Binds the wenzhang layout to WenzhangBaseActivity through the AndroidAnnotations notifier.
 * onCreate makes this instance's notifier current around the parent's onCreate and then sets the
 * layout. The notification from setContentView lands in onViewChanged, which assigns the progress
 * bar and web view, attaches a back listener if that view exists and then runs initViews.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WenzhangActivity_
  extends WenzhangBaseActivity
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
    // Registering while this instance's notifier is current is what routes later notifications to
    // onViewChanged.
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_wenzhang);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.progressBar = ((ProgressBar)hasViews.findViewById(R.id.wenzhang_progress));
    this.webView = ((WebView)hasViews.findViewById(R.id.web_wenzhang));
    View backView = hasViews.findViewById(R.id.layout_wenzhang_back);
    if (backView != null) {
      backView.setOnClickListener(new WenzhangBackListener(this));
    }
    // Runs after both fields are assigned, so it can use progressBar and webView, though either
    // may be null if the layout lacks the id.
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
