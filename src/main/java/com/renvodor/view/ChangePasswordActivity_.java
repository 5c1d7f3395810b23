/*
 * Binds the three password edits of the change-password screen into inherited fields and attaches
 * back and finish listeners, using the AndroidAnnotations notifier. onCreate registers this
 * activity while viewNotifier is current, restores the previous notifier, then sets the layout.
 * That fires onViewChanged through the setContentView overrides. onViewChanged calls no init
 * method afterwards.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordActivity_
    extends BaseChangePasswordActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration has to happen while viewNotifier is the current notifier, so it sits
        // between the two replaceNotifier calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_changepassword);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass sets the content means the lookups in onViewChanged see
        // the new layout.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The edit fields are not null-checked. Only the two clickable views are looked up into
        // locals and skipped if absent.
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.et_changepd_pdone));
        oldPasswordEdit = ((EditText) hasViews.findViewById(R.id.et_changepd_usedpassword));
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.et_changepd_pdtwo));
        {
            View view = hasViews.findViewById(R.id.layout_passwordset_back);
            if (view!= null) {
                view.setOnClickListener(new ChangePasswordBackListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_changepd_over);
            if (view!= null) {
                view.setOnClickListener(new ChangePasswordOverListener(this));
            }
        }
    }

}
