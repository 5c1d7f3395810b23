/*
 * Shows a password verification panel and, when the verify button is pressed, swaps it for a
 * finish panel from the same layout. initViews must run after setContentView because it looks up
 * the views and registers this activity as the one click listener; onClick then dispatches on the
 * clicked view's id.
 */
package com.renvodor.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class ConfirmPasswordActivity extends Activity implements View.OnClickListener {

	LinearLayout verifyBackLayout, finishLayout, passwordLayout, finishBackLayout,finishButtonLayout;
	Button verifyButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to precede setContentView, because Android throws once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.todayaccunulative_verifypassword);
		initViews();
	}

	public void initViews() {
		// 验证界面
		verifyBackLayout = (LinearLayout) findViewById(R.id.layout_verifypassword_back);
		verifyBackLayout.setOnClickListener(this);

		verifyButton = (Button) findViewById(R.id.bt_verify);
		verifyButton.setOnClickListener(this);

		finishLayout = (LinearLayout) findViewById(R.id.todayaccumulative_wdfinish);
		passwordLayout = (LinearLayout) findViewById(R.id.ll_confirmpassword);

		finishBackLayout = (LinearLayout) findViewById(R.id.layout_wdfinish_back);
		finishBackLayout.setOnClickListener(this);
		
		finishButtonLayout = (LinearLayout) findViewById(R.id.wdfinish);
		finishButtonLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_verifypassword_back:
			onBackPressed();
			finish();
			break;
		case R.id.bt_verify:
			// Verifying only toggles visibility, hiding the password panel and showing the finish
			// panel; no entered value is checked here.
			passwordLayout.setVisibility(View.GONE);
			finishLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.layout_wdfinish_back:
			// Both finish-panel controls open AccountActivity and leave this activity on the back
			// stack.
			startActivity(new Intent(ConfirmPasswordActivity.this,
					AccountActivity.class));
			break;
		case R.id.wdfinish:
			startActivity(new Intent(ConfirmPasswordActivity.this,
					AccountActivity.class));
			break;
		default:
			break;
		}
	}
}
