/*
 * Shows one full-screen TextView built in code. When the activity has an intent, the text is
 * replaced by a title and content read from its extras under f.o and f.s. Otherwise the fixed
 * placeholder text stays.
 */
package com.example.jpushdemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.b.f;

/**
 * 该类为用户自己定义打开的Activty
 */
public class TestActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final TextView textView = new TextView(this);
		textView.setText("用户自定义打开的Activity");

		if (getIntent() != null) {
			final Bundle bundle = getIntent().getExtras();

			textView.setText("Title : " + bundle.getString(f.o)
					+ "  Content : " + bundle.getString(f.s));
		}

		addContentView(textView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
	}
}
