/*
 * Binds the registration screen and its three step layouts. onCreate registers the activity with
 * its own notifier while that notifier is current, restores the previous notifier and sets the
 * layout. Each setContentView overload then notifies, so onViewChanged fills thirteen view fields,
 * attaches listeners to the send-code button, both next buttons, both back views and the code
 * image, and calls initViews last.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistActivity_
  extends BaseRegistActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ targets the current notifier, so this swap must come first; the
        // previous notifier returns once super.onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView((R.layout.activity_regist));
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
        // hasViews is this activity, as passed by notifyViewChanged(this), so every lookup
        // searches the registration layout just set.
        registThreeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_registthree));
        phoneNumberEdit = ((EditText) hasViews.findViewById(R.id.et_regist_phonenum));
        nextButton = ((Button) hasViews.findViewById(R.id.bt_regist_next));
        password2Edit = ((EditText) hasViews.findViewById(R.id.et_regist2_passwordtwo));
        inviteCodeEdit = ((EditText) hasViews.findViewById(R.id.et_code_tuijian));
        password1Edit = ((EditText) hasViews.findViewById(R.id.et_regist2_passwordone));
        registTwoLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_registtwo));
        codeImage = ((ImageView) hasViews.findViewById(R.id.im_regist_jiaoyanma));
        registOneLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_registone));
        mobilePhoneText = ((TextView) hasViews.findViewById(R.id.tv_regist_mobliephone));
        sendCodeButton = ((Button) hasViews.findViewById(R.id.bt_regist_sendcode));
        codeEdit = ((EditText) hasViews.findViewById(R.id.et_regist_code));
        verifyCodeEdit = ((EditText) hasViews.findViewById(R.id.et_regist_jiaoyanma));
        // Listeners go only on views found in the layout; the send-code and first next buttons are
        // kept in fields, while the second next button and both back views get listeners but no
        // field.
        if (sendCodeButton!= null) {
            sendCodeButton.setOnClickListener(new RegistSendCodeClickListener(this));
        }
        if (nextButton!= null) {
            nextButton.setOnClickListener(new RegistNextClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.bt_regist2_next);
            if (view!= null) {
                view.setOnClickListener(new Regist2NextClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_regist_back);
            if (view!= null) {
                view.setOnClickListener(new RegistBackClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_regist2_back);
            if (view!= null) {
                view.setOnClickListener(new Regist2BackClickListener(this));
            }
        }
        // Like every listener here, this one is constructed with this activity.
        if (codeImage!= null) {
            codeImage.setOnClickListener(new RegistCodeImageClickListener(this));
        }
        // Runs last, after all thirteen fields are set; any field whose id is missing from the
        // layout holds null.
        initViews();
    }

}
