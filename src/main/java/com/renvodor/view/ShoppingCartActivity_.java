/*
 * Adds AndroidAnnotations view binding to ShoppingCartBaseActivity. onCreate registers this
 * activity on its own notifier, then loads the layout. Every setContentView overload notifies, so
 * onViewChanged stores the list view and calls the inherited initViews.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShoppingCartActivity_ extends ShoppingCartBaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier makes onViewChangedNotifier_ current just long enough to register this
        // listener and run super.onCreate, then the previous notifier is restored.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.activity_shoppingcart);
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        listView = (ListView)hasviews.findViewById(R.id.lv_shopping_cart);
        // initViews follows the lookup so it sees a bound listView, and it runs again on each
        // later setContentView call.
        initViews();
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
