/*
 * Binds a screen's login-name text and three clickable rows through an OnViewChangedNotifier.
 * onCreate swaps in this instance's notifier, registers as its listener, runs the base onCreate,
 * restores the old notifier, and then sets the layout. Every setContentView overload fires
 * notifyViewChanged, which reaches onViewChanged. That method sets loginNameView, attaches the
 * back, name and password listeners, and calls refresh.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZhanghuActivity_ extends ZhanghuActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering with the static method targets the notifier installed just above, so this
        // order is required.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_zhuanghu);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loginNameView = (TextView) hasViews.findViewById(R.id.tv_zhuanghu_loginname);
        View view = hasViews.findViewById(R.id.layout_zhanghu_back);
        if (view!= null) {
            view.setOnClickListener(new ZhanghuBackClickListener(this));
        }
        view = hasViews.findViewById(R.id.rl_zhuanghu_name);
        if (view!= null) {
            view.setOnClickListener(new ZhanghuNameClickListener(this));
        }
        view = hasViews.findViewById(R.id.rl_zhuanghu_password);
        if (view!= null) {
            view.setOnClickListener(new ZhanghuPasswordClickListener(this));
        }
        // refresh runs only after loginNameView is bound, and it runs again on every later
        // setContentView.
        refresh();
    }

}
