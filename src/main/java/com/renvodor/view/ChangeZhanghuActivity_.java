/*
 * Binds the views of a screen holding four step layouts into fields inherited from
 * BaseChangeZhanghuActivity. It attaches one listener object per clickable view, each built with
 * this activity. onCreate registers the activity with its own OnViewChangedNotifier, then sets
 * activity_changezhanghu. Each setContentView override notifies, which calls onViewChanged. The
 * clickable views are four back regions, three next buttons, an over button, two code-sending
 * buttons and the captcha image. onViewChanged calls no init method, so the step layouts keep
 * whatever state the layout file or superclass gives them.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeZhanghuActivity_
    extends BaseChangeZhanghuActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration in onCreate; each setContentView override calls
     * notifyViewChanged on it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is restored right after super.onCreate, so viewNotifier is
        // current only while this activity and the superclass register.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore and through the int override, so onViewChanged binds against this
        // layout.
        setContentView(R.layout.activity_changezhanghu);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Thirteen fields are bound here without null checks. Only sendCodeButton and captchaImage
        // later receive listeners, so only those two are checked.
        step1Layout = ((LinearLayout) hasViews.findViewById(R.id.ll_changezhanghu1));
        step4Layout = ((LinearLayout) hasViews.findViewById(R.id.ll_changezhanghu4));
        emailEdit = ((EditText) hasViews.findViewById(R.id.et_changezhanghu_youxiang));
        emailCaptchaEdit = ((EditText) hasViews.findViewById(R.id.et_changezhanghu_yxjym));
        emailVerifyEdit = ((EditText) hasViews.findViewById(R.id.et_changezhanghu_yxcode));
        captchaImage = ((ImageView) hasViews.findViewById(R.id.image_changezhanghu_jym));
        sendCodeButton = ((Button) hasViews.findViewById(R.id.bt_changezhanghu_sendcode));
        step2Layout = ((LinearLayout) hasViews.findViewById(R.id.ll_changezhanghu2));
        newCodeEdit = ((EditText) hasViews.findViewById(R.id.et_changezhanghu_newyzm));
        mobileEdit = ((EditText) hasViews.findViewById(R.id.et_changezhanghu_mobile));
        newMobileEdit = ((EditText) hasViews.findViewById(R.id.et_changezhanghu_newmobile));
        codeEdit = ((EditText) hasViews.findViewById(R.id.et_changezhanghu_code));
        step3Layout = ((LinearLayout) hasViews.findViewById(R.id.ll_changezhanghu3));
        // sendCodeButton and captchaImage take their listeners from the fields. The other ten
        // clickable views are looked up into locals and skipped if the layout lacks them.
        if (sendCodeButton!= null) {
            sendCodeButton.setOnClickListener(new ChangeZhanghuSendCodeListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.bt_changezhanghu_next1);
            if (view!= null) {
                view.setOnClickListener(new ChangeZhanghuNext1Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_changezhanghu_back);
            if (view!= null) {
                view.setOnClickListener(new ChangeZhanghuBack1Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_changezhanghu_toyouxiang);
            if (view!= null) {
                view.setOnClickListener(new ChangeZhanghuToEmailListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_changezhanghu_next2);
            if (view!= null) {
                view.setOnClickListener(new ChangeZhanghuNext2Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_changezhanghu_back2);
            if (view!= null) {
                view.setOnClickListener(new ChangeZhanghuBack2Listener(this));
            }
        }
        if (captchaImage!= null) {
            captchaImage.setOnClickListener(new ChangeZhanghuCaptchaListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.bt_changezhanghu_next3);
            if (view!= null) {
                view.setOnClickListener(new ChangeZhanghuNext3Listener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_changezhanghu_back3);
            if (view!= null) {
                view.setOnClickListener(new ChangeZhanghuBack3Listener(this));
            }
        }
        {
            // This send-new-code view gets its own listener object, separate from the one on
            // sendCodeButton.
            View view = hasViews.findViewById(R.id.bt_changezhanghu_sendnewcode);
            if (view!= null) {
                view.setOnClickListener(new ChangeZhanghuSendNewCodeListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.bt_changezhanghu_over);
            if (view!= null) {
                view.setOnClickListener(new ChangeZhanghuOverListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.layout_changezhanghu_back4);
            if (view!= null) {
                view.setOnClickListener(new ChangeZhanghuBack4Listener(this));
            }
        }
    }

}
