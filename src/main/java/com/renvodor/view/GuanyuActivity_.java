/*
 * Connects BaseGuanyuActivity to R.layout.activity_guanyu. The two panels ll_guanyu_one and
 * ll_guanyu_two are bound, and clicks on the back area, the rl_guanyu_weixin row and
 * layout_weixin_back go to onBackClick, onWeixinClick and onWeixinBackClick. onCreate registers
 * this activity with its own notifier before super.onCreate, and the final setContentView triggers
 * onViewChanged. Here onViewChanged ends once the three listeners are attached, without an
 * afterViews call.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuanyuActivity_ extends BaseGuanyuActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping in onViewChangedNotifier_ lets init_ register with it; the previous notifier
		// returns after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_guanyu);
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
		// Both panels come from one layout and exist together; nothing in this class changes their
		// visibility.
		ll_guanyu_two = ((LinearLayout) hasViews.findViewById(R.id.ll_guanyu_two));
		ll_guanyu_one = ((LinearLayout) hasViews.findViewById(R.id.ll_guanyu_one));
		{
			View view = hasViews.findViewById(R.id.layout_guanyu_back);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						GuanyuActivity_.this.onBackClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.rl_guanyu_weixin);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						GuanyuActivity_.this.onWeixinClick(view);
					}
				});
			}
		}
		{
			// This back area is handled by onWeixinBackClick rather than onBackClick, so the two
			// back targets can act differently.
			View view = hasViews.findViewById(R.id.layout_weixin_back);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						GuanyuActivity_.this.onWeixinBackClick(view);
					}
				});
			}
		}
	}

}
