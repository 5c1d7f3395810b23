/*
 * Adds AndroidAnnotations view binding to ServiceCenterBaseActivity. onCreate registers the
 * activity on its own notifier while that notifier is current, restores the previous one, then
 * sets the layout. Each setContentView overload notifies. onViewChanged stores two layouts, two
 * text inputs and a button in inherited fields, and attaches four click listeners to views it does
 * not keep.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceCenterActivity_ extends ServiceCenterBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The setContentView overrides notify through this field, so onViewChanged fires on every
     * later content change, not just the first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The old notifier returned here is put back after super.onCreate, leaving the static slot
        // as it was found.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_servicecenter);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        serviceOneLayout = (LinearLayout)hasviews.findViewById(R.id.ll_service_one);
        telText = (EditText)hasviews.findViewById(R.id.et_fankui_tel);
        submitButton = (Button)hasviews.findViewById(R.id.bt_fankui_tijiao);
        serviceTwoLayout = (LinearLayout)hasviews.findViewById(R.id.ll_service_two);
        contentText = (EditText)hasviews.findViewById(R.id.et_fankui_neirong);
        // One local View is reused for the four listener-only views. It is reassigned before each
        // null check, so a missing id affects only its own listener.
        View view = hasviews.findViewById(R.id.layout_service_back);
        if(view != null)
            view.setOnClickListener(new ServiceCenterBackListener(this));
        view = hasviews.findViewById(R.id.ll_service_call);
        if(view != null)
            view.setOnClickListener(new ServiceCenterCallListener(this));
        view = hasviews.findViewById(R.id.ll_service_fankui);
        if(view != null)
            view.setOnClickListener(new ServiceCenterFeedbackListener(this));
        view = hasviews.findViewById(R.id.layout_fankui_back);
        if(view != null)
            view.setOnClickListener(new FeedbackBackListener(this));
    }

    /**
     * Rebinding happens after the superclass has installed the new content, so findViewById in
     * onViewChanged sees the new views.
     */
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
