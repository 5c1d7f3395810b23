/*
 * Binds the profile screen in R.layout.order_portraitinfor to BaseHeadPortraitActivity. The
 * avatar, nickname, sex and identity views, together with the nickname-editing and sex-selection
 * sub-layouts, are all assigned from that one layout, and ten click listeners send taps to the
 * base handlers. onCreate registers this activity with its own OnViewChangedNotifier, restores the
 * previous notifier after super.onCreate and then inflates the layout. The overridden
 * setContentView fires onViewChanged, which assigns the fields, attaches the listeners and calls
 * afterViews last.
 */
package com.renvodor.view;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvodor.base.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HeadPortraitActivity_ extends BaseHeadPortraitActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.order_portraitinfor);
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
		// Field names often differ from their ids, for example sexLayout is bound to R.id.ll_sex
		// and backLayout to R.id.layout_headportrait_back, so trace a view in the layout by its
		// id.
		fixSex_backLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_fixsex_back));
		sexLayout = ((RelativeLayout) hasViews.findViewById(R.id.ll_sex));
		btn_nicknamesure = ((Button) hasViews.findViewById(R.id.btn_nicknamesure));
		setSexLayout = ((LinearLayout) hasViews
				.findViewById(R.id.order_portraitfixsex));
		portraitLayout = ((RelativeLayout) hasViews
				.findViewById(R.id.portraitinformation));
		nickName = ((TextView) hasViews.findViewById(R.id.tv_nickname));
		// The avatar is cast to CircleImageView, so person_circleImageView in the layout must be
		// that class or a subclass.
		avatar = ((CircleImageView) hasViews.findViewById(R.id.person_circleImageView));
		headPortrait_layout = ((LinearLayout) hasViews
				.findViewById(R.id.ll_headportrait));
		sexLayout4 = ((LinearLayout) hasViews.findViewById(R.id.fixsex4));
		tv_head_isyanzheng = ((TextView) hasViews.findViewById(R.id.tv_head_isyanzheng));
		rl_head_shenfenyanzheng = ((RelativeLayout) hasViews
				.findViewById(R.id.rl_head_shenfenyanzheng));
		tv_sex = ((TextView) hasViews.findViewById(R.id.tv_sex));
		tv_headerInfo_tel = ((TextView) hasViews.findViewById(R.id.tv_headerInfo_tel));
		// cb_male and cb_female are bound as two separate CheckBoxes, and nothing here makes them
		// mutually exclusive.
		cb_male = ((CheckBox) hasViews.findViewById(R.id.cb_male));
		btn_fixsexok = ((Button) hasViews.findViewById(R.id.btn_fixsexok));
		cb_female = ((CheckBox) hasViews.findViewById(R.id.cb_female));
		setSexLayout1 = ((LinearLayout) hasViews.findViewById(R.id.fixsex1));
		backLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_headportrait_back));
		// nickname, the RelativeLayout row, and nickName, the TextView tv_nickname, differ only by
		// case; the row gets a click listener below and the text view does not.
		nickname = ((RelativeLayout) hasViews.findViewById(R.id.nickname));
		fixNickName_layout = ((LinearLayout) hasViews
				.findViewById(R.id.order_portraitfixnickname));
		et_nickname = ((EditText) hasViews.findViewById(R.id.et_nickname));
		nickName_backLayout = ((LinearLayout) hasViews
				.findViewById(R.id.layout_fixnickname_back));
		{
			// Every listener in this method reuses a field assigned above, so a null field from a
			// missing id skips just that listener.
			View view = portraitLayout;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HeadPortraitActivity_.this.onPortraitClick(view);
					}
				});
			}
		}
		{
			View view = backLayout;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HeadPortraitActivity_.this.onBackClick(view);
					}
				});
			}
		}
		{
			View view = nickname;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HeadPortraitActivity_.this.onNicknameClick(view);
					}
				});
			}
		}
		{
			View view = sexLayout;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HeadPortraitActivity_.this.onSexClick(view);
					}
				});
			}
		}
		{
			// The nickname editor has its own back and confirm targets, nickName_backLayout and
			// btn_nicknamesure, kept apart from the screen's main back area.
			View view = nickName_backLayout;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HeadPortraitActivity_.this.onNicknameBackClick(view);
					}
				});
			}
		}
		{
			View view = btn_nicknamesure;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HeadPortraitActivity_.this.onNicknameSureClick(view);
					}
				});
			}
		}
		{
			View view = fixSex_backLayout;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HeadPortraitActivity_.this.onFixSexBackClick(view);
					}
				});
			}
		}
		{
			// Only setSexLayout1 and sexLayout4 get listeners; setSexLayout, the outer sex
			// sub-layout, is bound but gets no listener here.
			View view = setSexLayout1;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HeadPortraitActivity_.this.onFixSexOneClick(view);
					}
				});
			}
		}
		{
			View view = sexLayout4;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HeadPortraitActivity_.this.onFixSexFourClick(view);
					}
				});
			}
		}
		{
			// The confirm button of the sex sub-layout forwards to onFixSexOkClick with the button
			// as its view argument.
			View view = btn_fixsexok;
			if (view != null) {
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HeadPortraitActivity_.this.onFixSexOkClick(view);
					}
				});
			}
		}
		// Runs after all twenty-two fields are assigned and the ten listeners are attached.
		afterViews();
	}

}
