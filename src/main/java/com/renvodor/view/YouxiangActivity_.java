/*
 * Binds a screen's two text fields and buttons through an OnViewChangedNotifier. onCreate installs
 * this instance's notifier, registers itself as its listener, runs the base onCreate, restores the
 * previous notifier, and then sets the layout. Each setContentView overload calls
 * notifyViewChanged, which reaches onViewChanged. That method looks up codeEditText, emailEditText
 * and sendCodeButton and attaches the back, send-code and submit listeners.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YouxiangActivity_ extends YouxiangActivityBase
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so it has to happen between the two
        // replaceNotifier calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore; this still binds views because notifyViewChanged is
        // called on the instance's own notifier field.
        setContentView(R.layout.activity_youxiang);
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
        codeEditText = (EditText) hasViews.findViewById(R.id.et_youxiang_code);
        emailEditText = (EditText) hasViews.findViewById(R.id.et_youxiang_email);
        sendCodeButton = (Button) hasViews.findViewById(R.id.bt_youxiang_sendcode);
        View view = hasViews.findViewById(R.id.layout_youxiang_back);
        if (view!= null) {
            view.setOnClickListener(new YouxiangBackClickListener(this));
        }
        if (sendCodeButton!= null) {
            sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        }
        view = hasViews.findViewById(R.id.bt_youxiang_tijiao);
        if (view!= null) {
            view.setOnClickListener(new SubmitClickListener(this));
        }
    }

}
