/*
 * Subclass of DelayClaimGoodsBaseActivity that binds the delay-claim screen's views to the base
 * class fields and attaches click listeners. onCreate makes this instance's notifier current while
 * init_ registers the activity, restores the previous notifier, then sets the layout. Any
 * setContentView overload then triggers onViewChanged, which resolves ten views, attaches four
 * click listeners built with this activity and finishes with initViews. onKeyDown routes the back
 * key to onBackPressed on very old SDK levels.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DelayClaimGoodsActivity_
    extends DelayClaimGoodsBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes init_'s static registration attach to it; the
        // previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore, and the overrides below still notify through the
        // instance field.
        setContentView(R.layout.activity_delayclaimgoods);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the content is set, so the lookups find the views of
        // the new layout.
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
        delayClaimGoodsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_delayclaimgoods));
        contentFrame = ((FrameLayout) hasViews.findViewById(R.id.content));
        carryGoodsText = ((TextView) hasViews.findViewById(R.id.ll_tv_carrygoods));
        // historyOrderView is kept as a plain View with no cast, so any widget type with this id
        // is accepted.
        historyOrderView = hasViews.findViewById(R.id.view_historyorder);
        delayClaimText = ((TextView) hasViews.findViewById(R.id.ll_tv_delayclaimgoods));
        carryGoodsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_carrygoods));
        historyOrderText = ((TextView) hasViews.findViewById(R.id.ll_tv_historyorder));
        locationInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_locationinfor));
        historyOrderLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_historyorder));
        backLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_delayclaimgoods_back));
        // A missing id yields null, and listeners are attached only to the layouts that were
        // found.
        if (delayClaimGoodsLayout!= null) {
            delayClaimGoodsLayout.setOnClickListener(new DelayClaimGoodsMainClickListener(this));
        }
        if (carryGoodsLayout!= null) {
            carryGoodsLayout.setOnClickListener(new DelayClaimGoodsCarryClickListener(this));
        }
        if (historyOrderLayout!= null) {
            historyOrderLayout.setOnClickListener(new DelayClaimGoodsHistoryClickListener(this));
        }
        if (backLayout!= null) {
            backLayout.setOnClickListener(new DelayClaimGoodsBackClickListener(this));
        }
        // initViews runs after all ten fields are assigned.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed first appeared at SDK level 5, so below that the first, non-repeated back
        // press calls it here; with a repeat count above 0 or a newer SDK only the default
        // handling applies.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The event still goes to the superclass, so the default key handling runs in every case.
        return super.onKeyDown(keyCode, event);
    }

}
