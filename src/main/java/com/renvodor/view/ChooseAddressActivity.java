/*
 * Shows the choose-address layout without a title bar. Its only wired view is the back region,
 * whose listener object is built with this activity.
 */
package com.renvodor.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

public class ChooseAddressActivity extends Activity {
	LinearLayout backLayout;

	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.layout_chooseaddress_back);
		backLayout.setOnClickListener(new ChooseAddressBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chooseaddress);
		initViews();
	}
}
