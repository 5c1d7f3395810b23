/*
 * Gives ShezhiBaseActivity its view binding via AndroidAnnotations. onCreate registers this
 * activity on a per-instance notifier that is current only around super.onCreate, then sets the
 * layout. Each setContentView overload notifies. onViewChanged keeps a WebView and two layouts in
 * inherited fields and attaches eight click listeners to views it looks up only for that purpose.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShezhiActivity_ extends ShezhiBaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifications always go through this field, whichever notifier is statically current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Captures the prior notifier so it can be reinstated. The registration below reaches this
        // instance only while the swap is in effect.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Through the override below, this call triggers onViewChanged and so binds the fields.
        setContentView(R.layout.activity_shezhi);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        feeWebView = (WebView)hasviews.findViewById(R.id.web_feiyong);
        oneLayout = (LinearLayout)hasviews.findViewById(R.id.ll_shezhi_one);
        twoLayout = (LinearLayout)hasviews.findViewById(R.id.ll_shezhi_two);
        // A single View variable is reused, and each lookup is null-checked on its own, so an id
        // absent from the layout skips only that listener.
        View view = hasviews.findViewById(R.id.layout_shezhi_back);
        if(view != null)
            view.setOnClickListener(new ShezhiBackListener(this));
        view = hasviews.findViewById(R.id.rl_shezhi_addressmanger);
        if(view != null)
            view.setOnClickListener(new ShezhiAddressListener(this));
        view = hasviews.findViewById(R.id.rl_shezhi_feiyongshuoming);
        if(view != null)
            view.setOnClickListener(new ShezhiFeeDescListener(this));
        view = hasviews.findViewById(R.id.layout_feiyong_back);
        if(view != null)
            view.setOnClickListener(new ShezhiFeeBackListener(this));
        view = hasviews.findViewById(R.id.rl_shezhi_guanyu);
        if(view != null)
            view.setOnClickListener(new ShezhiAboutListener(this));
        view = hasviews.findViewById(R.id.rl_shezhi_zhuanghu);
        if(view != null)
            view.setOnClickListener(new ShezhiAccountListener(this));
        view = hasviews.findViewById(R.id.rl_shezhi_youxiang);
        if(view != null)
            view.setOnClickListener(new ShezhiEmailListener(this));
        // Each listener receives this activity as its only constructor argument.
        view = hasviews.findViewById(R.id.bt_shezhi_tuichu);
        if(view != null)
            view.setOnClickListener(new ShezhiLogoutListener(this));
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
