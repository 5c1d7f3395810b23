/*
 * Binds the screen in R.layout.acivity_jifen to BaseJiFenActivity: the single list view
 * lv_jifen_mingxi is assigned, and the back area forwards clicks to onBackClick. The notifier swap
 * around super.onCreate registers this activity with onViewChangedNotifier_, so the setContentView
 * call that ends onCreate runs onViewChanged and then afterViews.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JiFenActivity_ extends BaseJiFenActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes onViewChangedNotifier_ current so that init_ registers this activity with it; the
		// old notifier is put back right after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.acivity_jifen);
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
		// Null if the layout lacks lv_jifen_mingxi, in which case afterViews sees an unbound list
		// field.
		lv_jifen_mingxi = ((ListView) hasViews.findViewById(R.id.lv_jifen_mingxi));
		{
			View view = hasViews.findViewById(R.id.layout_jifen_back);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						JiFenActivity_.this.onBackClick(view);
					}
				});
			}
		}
		// Called only after the list field is assigned and the back listener attached.
		afterViews();
	}

}
