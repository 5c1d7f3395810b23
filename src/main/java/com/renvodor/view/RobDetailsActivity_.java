/*
 * Gives AppBaseActivity its view binding through AndroidAnnotations. onCreate registers this
 * activity on its own notifier while that notifier is current, then loads a layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged to look up six views,
 * store them in inherited fields and attach four click listeners.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RobDetailsActivity_ extends AppBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it the static current one only briefly, but the
     * setContentView overrides always notify through this field directly.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current before, kept so it can be restored
        // after super.onCreate. The registration on the next line lands in onViewChangedNotifier_
        // only because it is current at that moment.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Runs after the previous notifier is restored. Through the override below it triggers
        // onViewChanged, so the fields are bound only once this call returns.
        setContentView(R.layout.order_robsingledetails);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        backLayout = (LinearLayout)hasviews.findViewById(R.id.layout_robsingledetalis_back);
        detailsLayout = (LinearLayout)hasviews.findViewById(R.id.order_robsingledetails);
        finishBackLayout = (LinearLayout)hasviews.findViewById(R.id.layout_robsinglefinish_back);
        finishButton = (Button)hasviews.findViewById(R.id.btn_robsinglefinish);
        detailsButton = (Button)hasviews.findViewById(R.id.btn_robsingledetails);
        finishLayout = (LinearLayout)hasviews.findViewById(R.id.order_robsinglefinish);
        // A view missing from the layout comes back null and is left without a listener instead of
        // failing. Each listener is built with this activity.
        if(detailsButton != null)
            detailsButton.setOnClickListener(new DetailsButtonListener(this));
        if(backLayout != null)
            backLayout.setOnClickListener(new DetailsBackListener(this));
        if(finishBackLayout != null)
            finishBackLayout.setOnClickListener(new DetailsFinishBackListener(this));
        if(finishButton != null)
            finishButton.setOnClickListener(new DetailsFinishButtonListener(this));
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
