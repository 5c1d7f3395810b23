/*
 * Hides the title bar, loads a layout holding a back control and a text input, and attaches click
 * listeners to the back layout and a text view.
 */
package com.renvodor.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SignForActivity extends Activity {

	LinearLayout backLayout;
	EditText signForInput;
	TextView signForText;

	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.layout_signfor_back);
		signForInput = (EditText) findViewById(R.id.et_signfor);
		signForText = (TextView) findViewById(R.id.tv_signfor);
		backLayout.setOnClickListener(new SignForBackListener(this));
		signForText.setOnClickListener(new SignForTextListener(this));
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Must come before setContentView; feature 1 is Window.FEATURE_NO_TITLE.
		requestWindowFeature(1);
		setContentView(R.layout.activity_signfor);
		initViews();
	}

}
