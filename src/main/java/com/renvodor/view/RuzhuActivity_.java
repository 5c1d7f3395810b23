/*
 * Adds AndroidAnnotations view binding to RuzhuBaseActivity. onCreate registers this activity on
 * its own notifier and then sets the layout. Each setContentView overload notifies, so
 * onViewChanged fills three text inputs, a text view and a submit button in inherited fields and
 * hooks up back, city-choice and submit click listeners.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RuzhuActivity_ extends RuzhuBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Kept for the activity's lifetime. The static current notifier is swapped to it only around
     * super.onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swaps in this instance's notifier and remembers the old one. The listener registration
        // must happen inside this window to reach onViewChangedNotifier_.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_ruzhu);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        emailText = (EditText)hasviews.findViewById(R.id.et_ruzhu_youxiang);
        telText = (EditText)hasviews.findViewById(R.id.et_ruzhu_tel);
        chooseCityText = (TextView)hasviews.findViewById(R.id.tv_ruzhu_choosecity);
        submitButton = (Button)hasviews.findViewById(R.id.bt_ruzhu_tijiao);
        nameText = (EditText)hasviews.findViewById(R.id.et_ruzhu_name);
        // The back layout is not stored in a field; it is looked up only to attach its listener.
        View view = hasviews.findViewById(R.id.layout_ruzhu_back);
        // A null lookup just skips the listener, so a layout lacking any of these ids still loads.
        if(view != null)
            view.setOnClickListener(new RuzhuBackListener(this));
        if(chooseCityText != null)
            chooseCityText.setOnClickListener(new RuzhuChooseCityListener(this));
        if(submitButton != null)
            submitButton.setOnClickListener(new RuzhuSubmitListener(this));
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
