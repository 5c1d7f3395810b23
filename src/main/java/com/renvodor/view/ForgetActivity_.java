/*
 * Binds a three-step screen for BaseForgetActivity. The layouts ll_forget_one, ll_forget_two and
 * ll_forget_three and the phone, image-code, SMS-code and password inputs are assigned by id, and
 * each step's back and next buttons go to their own handlers. onCreate registers this activity
 * with a private OnViewChangedNotifier while it is current, restores the previous one and inflates
 * R.layout.activity_forget. That setContentView call triggers onViewChanged, which binds the
 * fields, attaches eight click listeners and calls afterViews.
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

public final class ForgetActivity_ extends BaseForgetActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		// Registration happens here, before super.onCreate, so the base class's onCreate already
		// runs with this activity listening on onViewChangedNotifier_.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_forget);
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
		// All eleven fields come from the single layout inflated in onCreate, so every step's
		// widgets are bound in one pass.
		ll_forget_three = ((LinearLayout) hasViews.findViewById(R.id.ll_forget_three));
		im_forget_sendimgcode = ((ImageView) hasViews
				.findViewById(R.id.im_forget_sendimgcode));
		bt_forget_sendsmscode = ((Button) hasViews
				.findViewById(R.id.bt_forget_sendsmscode));
		et_forget_phonenum = ((EditText) hasViews.findViewById(R.id.et_forget_phonenum));
		et_forget_getimgcode = ((EditText) hasViews
				.findViewById(R.id.et_forget_getimgcode));
		ll_forget_two = ((LinearLayout) hasViews.findViewById(R.id.ll_forget_two));
		et_forget_getsmscode = ((EditText) hasViews
				.findViewById(R.id.et_forget_getsmscode));
		et_forget3_passwordtwo = ((EditText) hasViews
				.findViewById(R.id.et_forget3_passwordtwo));
		ll_forget_one = ((LinearLayout) hasViews.findViewById(R.id.ll_forget_one));
		tv_forget_mobliephone = ((TextView) hasViews
				.findViewById(R.id.tv_forget_mobliephone));
		et_forget3_passwordone = ((EditText) hasViews
				.findViewById(R.id.et_forget3_passwordone));
		{
			// Each step has its own back target: layout_forget_back goes to onBackClick, while the
			// second and third back areas use onStepTwoBackClick and onStepThreeBackClick.
			View view = hasViews.findViewById(R.id.layout_forget_back);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ForgetActivity_.this.onBackClick(view);
					}
				});
			}
		}
		{
			// The image-code view itself is the click target, reusing the field assigned above.
			View view = im_forget_sendimgcode;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ForgetActivity_.this.onImageCodeClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.bt_forget_next);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ForgetActivity_.this.onNextClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.layout_forget2_back);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ForgetActivity_.this.onStepTwoBackClick(view);
					}
				});
			}
		}
		{
			// Reuses the bound SMS button field; when its id is absent the field is null and no
			// listener is set.
			View view = bt_forget_sendsmscode;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ForgetActivity_.this.onSendSmsCodeClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.bt_forget_next2);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ForgetActivity_.this.onStepTwoNextClick(view);
					}
				});
			}
		}
		{
			View view = hasViews.findViewById(R.id.layout_forget3_back);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ForgetActivity_.this.onStepThreeBackClick(view);
					}
				});
			}
		}
		{
			// The last step's submit button is looked up by id without being stored and forwards
			// to onSubmitClick.
			View view = hasViews.findViewById(R.id.bt_forget3_tijiao);
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ForgetActivity_.this.onSubmitClick(view);
					}
				});
			}
		}
		// Reached only after all eight listener blocks, so afterViews sees every field assigned.
		afterViews();
	}

}
