/*
 * Wires the screen in R.layout.activity_fastgooddetail to BaseFastGoodDetailActivity. Three text
 * fields and the lv_schedule list are bound by id, the back area forwards clicks to onBackClick,
 * and afterViews runs once those are in place. The notifier swap in onCreate is what lets the
 * setContentView call at its end reach onViewChanged.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FastgooddetailActivity_ extends BaseFastGoodDetailActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_fastgooddetail);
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
		// Plain lookups with casts; an absent id leaves the field null, and afterViews then sees
		// that null.
		tv_fast_kjno = ((TextView) hasViews.findViewById(R.id.tv_fast_kjno));
		tv_fast_paytype = ((TextView) hasViews.findViewById(R.id.tv_fast_paytype));
		tv_fast_kjtype = ((TextView) hasViews.findViewById(R.id.tv_fast_kjtype));
		lv_schedule = ((ListView) hasViews.findViewById(R.id.lv_schedule));
		{
			// Only the back area gets a listener, and only if the layout contains it.
			View view = hasViews.findViewById(R.id.layout_kjxq_back);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						FastgooddetailActivity_.this.onBackClick(view);
					}
				});
			}
		}
		// Invoked after all four fields are assigned, so code in afterViews can use them.
		afterViews();
	}

}
