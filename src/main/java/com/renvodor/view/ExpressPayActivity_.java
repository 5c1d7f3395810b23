/*
 * Binds the express payment screen's widgets to fields inherited from BaseExpressPayActivity and
 * sends clicks to its handlers. onCreate registers this activity with its own
 * OnViewChangedNotifier before super.onCreate, restores the previous notifier, then inflates
 * R.layout.activity_exppay. Each setContentView overload calls onViewChanged, which assigns the
 * fields, attaches five click listeners and ends with afterViews.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpressPayActivity_ extends BaseExpressPayActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier swap covers only init_ and super.onCreate; the layout is inflated after the
		// previous notifier is back, which works because the overrides notify
		// onViewChangedNotifier_ directly.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_exppay);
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
		// Fields are assigned before any listener is attached because four of the listener blocks
		// below reuse these fields rather than looking the ids up again.
		im_exppay_stel = ((ImageView) hasViews.findViewById(R.id.im_exppay_stel));
		tv_exppay_zhekou = ((TextView) hasViews.findViewById(R.id.tv_exppay_zhekou));
		im_exppay_type = ((ImageView) hasViews.findViewById(R.id.im_exppay_type));
		tv_exppay_saddress = ((TextView) hasViews.findViewById(R.id.tv_exppay_saddress));
		bt_exppay_fukuan = ((Button) hasViews.findViewById(R.id.bt_exppay_fukuan));
		tv_kj_id = ((TextView) hasViews.findViewById(R.id.tv_kj_id));
		tv_exppay_type = ((TextView) hasViews.findViewById(R.id.tv_exppay_type));
		tv_exppay_faddress = ((TextView) hasViews.findViewById(R.id.tv_exppay_faddress));
		tv_exppay_jifen = ((TextView) hasViews.findViewById(R.id.tv_exppay_jifen));
		tv_exppay_money = ((TextView) hasViews.findViewById(R.id.tv_exppay_money));
		im_exppay_ftel = ((ImageView) hasViews.findViewById(R.id.im_exppay_ftel));
		{
			View view = hasViews.findViewById(R.id.layout_exppay_back);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressPayActivity_.this.onBackClick(view);
					}
				});
			}
		}
		{
			// The sender and receiver phone icons get separate handlers, onSenderTelClick and
			// onReceiverTelClick; a null field skips only its own listener.
			View view = im_exppay_ftel;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressPayActivity_.this.onSenderTelClick(view);
					}
				});
			}
		}
		{
			View view = im_exppay_stel;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressPayActivity_.this.onReceiverTelClick(view);
					}
				});
			}
		}
		{
			View view = bt_exppay_fukuan;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressPayActivity_.this.onPayClick(view);
					}
				});
			}
		}
		{
			// A TextView rather than a button receives the discount click; setOnClickListener also
			// makes that view clickable.
			View view = tv_exppay_zhekou;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressPayActivity_.this.onDiscountClick(view);
					}
				});
			}
		}
		// Runs once per setContentView call, after binding, so afterViews runs again if the
		// content view is replaced.
		afterViews();
	}

}
