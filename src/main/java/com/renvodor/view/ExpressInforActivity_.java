/*
 * Binds the express-information screen's widgets to fields inherited from BaseExpressInforActivity
 * and routes their clicks to that class's handler methods, using the AndroidAnnotations
 * view-change notifier. onCreate registers this activity with its own notifier while that notifier
 * is the current one, then inflates the layout. Each setContentView overload fires the notifier,
 * which calls onViewChanged. onViewChanged looks up every widget by id, attaches the click
 * listeners and finally calls afterViews, so code in afterViews can rely on the fields being
 * assigned.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpressInforActivity_ extends
		BaseExpressInforActivity implements HasViews, OnViewChangedListener {

	/**
	 * A notifier owned by this instance; only listeners registered while it is the static current
	 * notifier receive its notifyViewChanged calls.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier makes this instance's notifier the static current one and returns the
		// previous one, so init_ registers with the right notifier and the old one can be put back
		// afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		// Must run before super.onCreate and while onViewChangedNotifier_ is current; registering
		// later would add this activity to whichever notifier was current then, and onViewChanged
		// would never fire for this layout.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restores the previous notifier so that objects created later do not register with this
		// activity's notifier.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Inflating here goes through the overridden setContentView, which calls onViewChanged and
		// then afterViews, all before onCreate returns.
		setContentView(com.renvodor.view.R.layout.activity_expressinfor);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);

	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying only after super.setContentView lets the lookups in onViewChanged find the
		// newly inflated widgets; calling any overload again re-binds every field and attaches new
		// listeners.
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
		// Each lookup yields null when the layout lacks the id, and the cast throws
		// ClassCastException if the id belongs to a widget of another type.
		bt_sendexp = ((Button) hasViews.findViewById(com.renvodor.view.R.id.bt_sendexp));
		ll_exp_saddress = ((LinearLayout) hasViews
				.findViewById(com.renvodor.view.R.id.ll_exp_saddress));
		tv_typeinfo = ((TextView) hasViews.findViewById(com.renvodor.view.R.id.tv_typeinfo));
		ll_exp_one = ((LinearLayout) hasViews.findViewById(com.renvodor.view.R.id.ll_exp_one));
		et_exp_fname = ((EditText) hasViews.findViewById(com.renvodor.view.R.id.et_exp_fname));
		et_exp_ftel = ((EditText) hasViews.findViewById(com.renvodor.view.R.id.et_exp_ftel));
		tv_exp_sjraddress = ((TextView) hasViews
				.findViewById(com.renvodor.view.R.id.tv_exp_sjraddress));
		layout_expyes = ((LinearLayout) hasViews
				.findViewById(com.renvodor.view.R.id.layout_expyes));
		et_expfjraddress = ((EditText) hasViews
				.findViewById(com.renvodor.view.R.id.et_expfjraddress));
		et_expsjrname = ((EditText) hasViews.findViewById(com.renvodor.view.R.id.et_expsjrname));
		tv_exp_kg = ((TextView) hasViews.findViewById(com.renvodor.view.R.id.tv_exp_kg));
		im_exp_sjraddress = ((ImageView) hasViews
				.findViewById(com.renvodor.view.R.id.im_exp_sjraddress));
		et_expsjrtel = ((EditText) hasViews.findViewById(com.renvodor.view.R.id.et_expsjrtel));
		im_explxr = ((ImageView) hasViews.findViewById(com.renvodor.view.R.id.im_explxr));
		tv_howmuch = ((TextView) hasViews.findViewById(com.renvodor.view.R.id.tv_howmuch));
		{
			// Clickable views that are not kept as fields are looked up only to attach a listener;
			// if the id is missing, that click simply goes unhandled.
			View view = hasViews.findViewById(com.renvodor.view.R.id.layout_exinfor_back);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressInforActivity_.this.onBackClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(com.renvodor.view.R.id.ll_im_explxr);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressInforActivity_.this.onContactIconClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(com.renvodor.view.R.id.ll_explxr);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressInforActivity_.this.onContactClick(view);
					}
				});
			}
		}
		{
			// Reuses the field assigned above instead of a second lookup, with the same null
			// guard.
			View view = bt_sendexp;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressInforActivity_.this.onSendClick(view);
					}
				});
			}
		}
		{
			View view = ll_exp_saddress;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressInforActivity_.this.onReceiverAddressClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(com.renvodor.view.R.id.im_exp_subtract);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressInforActivity_.this.onSubtractClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(com.renvodor.view.R.id.im_exp_add);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressInforActivity_.this.onAddClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(com.renvodor.view.R.id.ll_exp_type);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressInforActivity_.this.onTypeClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(com.renvodor.view.R.id.ll_exp_yugujiage);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ExpressInforActivity_.this.onEstimatedPriceClick(view);
					}
				});
			}
		}
		// Runs last, after all fields and listeners are set, so the base class's setup sees a
		// fully bound screen.
		afterViews();
	}

}
