/*
 * Binds views for ShareToBaseActivity through AndroidAnnotations. onCreate registers this activity
 * on its own notifier and sets the layout. Each setContentView overload notifies, so onViewChanged
 * stores the share button, attaches back and share click listeners and then runs the inherited
 * initViews.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareToActivity_ extends ShareToBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The listener is registered while this instance's notifier is current, and the earlier
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_shareto);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        shareButton = (Button)hasviews.findViewById(R.id.button1);
        View view = hasviews.findViewById(R.id.layout_shareto_back);
        if(view != null)
            view.setOnClickListener(new ShareToBackListener(this));
        if(shareButton != null)
            shareButton.setOnClickListener(new ShareButtonListener(this));
        // initViews runs last so it sees the bound shareButton. It also runs again on every
        // setContentView call, since each overload triggers onViewChanged.
        initViews();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
