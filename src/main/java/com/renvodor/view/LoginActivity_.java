/*
 * Wires the login screen's views to this activity. onCreate makes this activity's own view-change
 * notifier current, registers the activity as its listener, restores the previous notifier and
 * then sets the login layout. Each setContentView overload notifies that notifier, which calls
 * onViewChanged to look up the phone, password, login and register views and attach click
 * listeners.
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

public final class LoginActivity_
  extends BaseLoginActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current before init_ so the registration there lands on this
        // activity's notifier; restoring the previous one after super.onCreate keeps later
        // registrations elsewhere off it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call runs after the restore and goes through the overload below, so it still
        // triggers onViewChanged.
        setContentView((R.layout.activity_login));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // hasViews is this activity, as passed by notifyViewChanged(this), so each lookup searches
        // the layout just set.
        phoneNumberEdit = ((EditText) hasViews.findViewById(R.id.et_phoneNumber));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.et_password));
        loginButton = ((Button) hasViews.findViewById(R.id.bt_login));
        registerText = ((TextView) hasViews.findViewById(R.id.tv_login_toregist));
        // A lookup returns null when the layout lacks that id, so listeners go only on views that
        // exist; the back and forgot-password views get listeners but are kept in no field.
        if (loginButton!= null) {
            loginButton.setOnClickListener(new LoginButtonClickListener(this));
        }
        if (registerText!= null) {
            registerText.setOnClickListener(new LoginRegisterClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.layout_login_back);
            if (view!= null) {
                view.setOnClickListener(new LoginBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_login_forgetpassword);
            if (view!= null) {
                view.setOnClickListener(new LoginForgetPasswordClickListener(this));
            }
        }
    }

}
