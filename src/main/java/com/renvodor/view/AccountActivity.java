/*
 * Shows an account screen with no title bar and routes taps on four regions: back closes the
 * screen, and the other three each start another activity. onCreate must inflate the layout before
 * initViews, because initViews looks up each region and registers this activity as its click
 * listener.
 */
package com.renvodor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AccountActivity extends Activity implements OnClickListener {
	LinearLayout backLayout;
	LinearLayout withdrawLayout;
	RelativeLayout bindBankCardLayout;
	RelativeLayout setPasswordLayout;
	/**
	 * Set to this activity in onCreate before initViews; the withdraw and password intents read
	 * it, so those clicks rely on onCreate having run.
	 */
	Context context;

	/**
	 * 初始化控件
	 */
	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.layout_account_back);
		backLayout.setOnClickListener(this);
		bindBankCardLayout = (RelativeLayout) findViewById(R.id.rl_immediatelybind);
		bindBankCardLayout.setOnClickListener(this);
		withdrawLayout = (LinearLayout) findViewById(R.id.withdrawdeposit);
		withdrawLayout.setOnClickListener(this);
		setPasswordLayout = (RelativeLayout) findViewById(R.id.rl_setpassword);
		setPasswordLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; an id not wired in initViews falls to the default
		// and does nothing.
		switch (v.getId()) {
		case R.id.layout_account_back:
			onBackPressed();
			finish();
			break;
		case R.id.rl_immediatelybind:
			Intent bindIntent = new Intent(this, BankcardInformationActivity.class);
			startActivity(bindIntent);
			break;
		case R.id.withdrawdeposit:
			Intent withdrawIntent=new Intent(context,WithdrawdepositActivity.class);
			startActivity(withdrawIntent);
			break;
		case R.id.rl_setpassword:
			Intent passwordIntent=new Intent(context,PayPasswordActivity.class);
			startActivity(passwordIntent);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_account);
		context=this;
		initViews();
	}
}
