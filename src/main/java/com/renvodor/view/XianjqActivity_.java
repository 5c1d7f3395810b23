/*
 * Binds the xianjinquan layout to XianjqBaseActivity through the AndroidAnnotations notifier.
 * onCreate lets the parent's onCreate run with this instance's notifier current, restores the
 * previous one and then sets the layout. Each setContentView overload fires onViewChanged. That
 * method fills the empty-state layout, list view, description text and back layout fields,
 * attaches a back listener when that view exists and calls initViews.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XianjqActivity_
  extends XianjqBaseActivity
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
    // replaceNotifier hands back the notifier that was current, which is restored right after the
    // parent's onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_xianjinquan);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.noDataLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_xjq_nodate));
    this.listView = ((ListView)hasViews.findViewById(R.id.lv_xianjinquan));
    this.descriptionText = ((TextView)hasViews.findViewById(R.id.tv_xianjinquan_shuoming));
    this.backLayout = ((LinearLayout)hasViews.findViewById(R.id.layout_xianjinquan_back));
    if (this.backLayout != null) {
      this.backLayout.setOnClickListener(new XianjqBackListener(this));
    }
    // Called on every notification, so each setContentView call rebinds the four fields and runs
    // initViews again.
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
