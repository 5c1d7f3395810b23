/*
 * Pay-password screen that binds a back view and a submit view to listeners constructed with this
 * activity.
 */
package com.renvodor.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

public class PayPasswordActivity extends Activity {
	LinearLayout backLayout;	//返回
	LinearLayout submitLayout;	//提交
	
	public void bindViews(){
		backLayout = (LinearLayout)findViewById(R.id.layout_paypassword_back);
		backLayout.setOnClickListener(new PayPasswordBackClickListener(this));
		
		submitLayout = (LinearLayout)findViewById(R.id.submit);
		submitLayout.setOnClickListener(new PayPasswordSubmitClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Allowed after super.onCreate, because window features only need to be requested before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 只显示内容。
		setContentView(R.layout.todayaccumulative_paypassword);
		bindViews();
	}
}
