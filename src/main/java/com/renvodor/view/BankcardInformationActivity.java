/*
 * Shows bank card information without a title bar. The back region closes the screen, the phone
 * icon opens a fixed explanatory dialog, and the next region starts
 * PhoneNumberVerificationActivity.
 */
package com.renvodor.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BankcardInformationActivity extends Activity implements
		OnClickListener {
	LinearLayout nextLayout;
	ImageView phoneHelpImage;
	LinearLayout backLayout;

	/**
	 * Must run after setContentView. Before that, findViewById returns null and the following
	 * setOnClickListener would throw.
	 */
	public void initViews() {
		backLayout=(LinearLayout) findViewById(R.id.layout_bankcardinformation_back);
		backLayout.setOnClickListener(this);
		nextLayout = (LinearLayout) findViewById(R.id.bankcardinformationnext);
		phoneHelpImage = (ImageView) findViewById(R.id.img_phonenumber);
		phoneHelpImage.setOnClickListener(this);
		nextLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_bankcardinformation_back:
			onBackPressed();
			finish();
			break;
		case R.id.img_phonenumber:
			// Built from literal strings. The positive button has a null listener, so tapping it
			// only dismisses the dialog.
			new AlertDialog.Builder(this)
					.setTitle("手机号验证说明")
					.setMessage("仅用于银行验证，获取更多帮助请致电示例公司客服00000000")
					.setPositiveButton("知道了", null).show();
			break;
		case R.id.bankcardinformationnext:
			Intent nextIntent = new Intent(this, PhoneNumberVerificationActivity.class);
			startActivity(nextIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.todayaccumulative_bankcardinformation);
		initViews();
	}
}
