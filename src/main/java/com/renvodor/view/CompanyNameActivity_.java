/*
 * Subclass of CompanyNameBaseActivity that binds the company-name layout's views to the base class
 * fields and attaches click handlers once a layout is set. onCreate makes this instance's notifier
 * current while init_ registers the activity as a listener, then restores the previous notifier
 * and sets the layout. Each setContentView overload then fires onViewChanged, which looks up five
 * views, wires the two radio buttons and ends with initViews.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompanyNameActivity_
    extends CompanyNameBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static replace/restore pair around init_ and super.onCreate attaches this activity
        // to its own notifier, and afterwards puts back whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; the override below still reaches
        // onViewChanged because it calls the instance field directly.
        setContentView(R.layout.activity_companyname);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires only after the content is in place, so the lookups in onViewChanged
        // see the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
    	singleDetailRadio =((RadioButton) hasViews.findViewById(R.id.rd_singledetail));
        singleStateLayout = ((LinearLayout) hasViews.findViewById(R.id.companyname_singlestate));
        singleDetailLayout = ((LinearLayout) hasViews.findViewById(R.id.companyname_singledetail));
        singleStateList = ((ListView) hasViews.findViewById(R.id.lv_singlestate));
        singleStateRadio = ((RadioButton) hasViews.findViewById(R.id.rd_singlestate));
        // A view id that is absent from the layout gives null, and a listener is attached only to
        // buttons that were found.
        if (singleStateRadio!= null) {
            singleStateRadio.setOnClickListener(new CompanyNameSingleStateClickListener(this));
        }
        if (singleDetailRadio!= null) {
            singleDetailRadio.setOnClickListener(new CompanyNameSingleDetailClickListener(this));
        }
        // initViews runs last, once every field is assigned.
        initViews();
    }

}
