/*
 * Binds the main screen, with its home, shop, order and person tabs and a content frame, to fields
 * of the base activity. onCreate makes this activity's notifier current, registers the activity as
 * its listener, restores the previous notifier and sets the main layout. Each setContentView
 * overload then notifies, so onViewChanged fills fourteen view fields, adds click listeners to the
 * home and person tabs and calls initViews last. onKeyDown hands the back key to onBackPressed on
 * very old platforms.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
  extends BaseMainActivity
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this swap must come
        // first; restoring after super.onCreate keeps later registrations off this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView((R.layout.activity_main));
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
        homeLayout = ((RelativeLayout) hasViews.findViewById(R.id.home_layout));
        contentLayout = ((FrameLayout) hasViews.findViewById(R.id.content));
        orderImage = ((ImageView) hasViews.findViewById(R.id.order_image));
        homeText = ((TextView) hasViews.findViewById(R.id.home_text));
        shopLayout = ((RelativeLayout) hasViews.findViewById(R.id.shop_layout));
        personLayout = ((RelativeLayout) hasViews.findViewById(R.id.person_layout));
        personImage = ((ImageView) hasViews.findViewById(R.id.person_image));
        orderLayout = ((RelativeLayout) hasViews.findViewById(R.id.order_layout));
        shopText = ((TextView) hasViews.findViewById(R.id.shop_text));
        homeImage = ((ImageView) hasViews.findViewById(R.id.home_image));
        orderText = ((TextView) hasViews.findViewById(R.id.order_text));
        personText = ((TextView) hasViews.findViewById(R.id.person_text));
        shopImage = ((ImageView) hasViews.findViewById(R.id.shop_image));
        caidanLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_caidan));
        // Only the home and person tabs get listeners here; the shop and order layouts are looked
        // up but left without one. The null checks skip ids missing from the layout.
        if (homeLayout!= null) {
            homeLayout.setOnClickListener(new MainHomeClickListener(this));
        }
        if (personLayout!= null) {
            personLayout.setOnClickListener(new MainPersonClickListener(this));
        }
        // Runs after all fourteen fields are assigned, so initViews sees every lookup result, with
        // null for any id the layout lacks.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Activity.onBackPressed exists from API level 5, so below that the first back press
        // (repeat count 0) is forwarded to it by hand; the key still goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
