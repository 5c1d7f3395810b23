/*
 * Phone-number binding screen with two panels in one layout: the next view hides the verification
 * panel and shows the bound-success panel, and from that panel both the back view and the finish
 * button start AccountActivity.
 */
package com.renvodor.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class PhoneNumberVerificationActivity extends Activity implements View.OnClickListener {
	LinearLayout backLayout; //返回
	
	LinearLayout verificationLayout;	//手机验证
	LinearLayout boundSucceedLayout;	//绑定成功
	
	LinearLayout nextLayout;	//下一步
	
	LinearLayout bindSucceedBackLayout;	//绑定成功返回
	Button bindSucceedFinishButton;		//手机绑定完成
	
	/**
	 * Needs setContentView first; the four clickable views are used without null checks, and the
	 * two panels are only read later in onClick.
	 */
	public void bindViews(){
		backLayout = (LinearLayout)findViewById(R.id.layout_phonenumberverify_back);
		backLayout.setOnClickListener(this);
		nextLayout = (LinearLayout)findViewById(R.id.phonenumberverifynext);
		
		bindSucceedBackLayout = (LinearLayout)findViewById(R.id.layout_bindsucceed_back);
		bindSucceedFinishButton = (Button)findViewById(R.id.bt_bindsucceedfinish);
		boundSucceedLayout = (LinearLayout)findViewById(R.id.todayaccumulative_boundsucceed);
		verificationLayout = (LinearLayout)findViewById(R.id.ll_phonenumberverification);
		//监听
		nextLayout.setOnClickListener(this);
		
		bindSucceedBackLayout.setOnClickListener(this);
		bindSucceedFinishButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_phonenumberverify_back: //返回
			this.onBackPressed();
			finish();
			break;
		case R.id.phonenumberverifynext: //下一步
			// Switches panels in place rather than starting a new activity, so the first panel's
			// back view still leaves the whole activity.
			verificationLayout.setVisibility(View.GONE);
			boundSucceedLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.layout_bindsucceed_back: //绑定成功返回
			// Both success actions start AccountActivity without finishing this one.
			Intent intent = new Intent(this, AccountActivity.class);
			startActivity(intent);
			break;
		case R.id.bt_bindsucceedfinish: //绑定成功 完成
			Intent intent2 = new Intent(this, AccountActivity.class);
			startActivity(intent2);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 只显示内容。
	
			setContentView(R.layout.todayaccumulative_phonenumberverify);
			bindViews();
		}
}
