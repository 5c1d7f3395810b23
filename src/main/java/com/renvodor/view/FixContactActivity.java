/*
 * Shows the layout order_authenticationfixcontact without a title bar; requestWindowFeature has to
 * come before setContentView, as it does here.
 */
package com.renvodor.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * 修改联系人
 * 
 * 
 */

public class FixContactActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_authenticationfixcontact);
	}
}
