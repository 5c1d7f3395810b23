/*
 * Hosts four tabs in a TabActivity. Each tab launches one evaluation activity (all, good, middle,
 * poor) as its content, with an indicator view inflated from common_top1 through common_top4.
 * onCreate must inflate the layout and fetch the TabHost before addTabs runs, since addTabs uses
 * the tabHost field.
 */
package com.renvodor.view;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;

/**
 * 商品评价
 * 
 * 
 */

public class GoodsEvaluateActivity extends TabActivity {

	TabHost tabHost;
	LinearLayout backLayout;

	private void addTabs() {
		LayoutInflater mInflater = getLayoutInflater();
		View tab1_indicator = mInflater.inflate(R.layout.common_top1, null);
		View tab2_indicator = mInflater.inflate(R.layout.common_top2, null);
		View tab3_indicator = mInflater.inflate(R.layout.common_top3, null);
		View tab4_indicator = mInflater.inflate(R.layout.common_top4, null);
		// Each tab's tag is its activity's class name, so the four tags are distinct and a tab can
		// be selected by that name.
		TabHost.TabSpec spec = tabHost.newTabSpec(AllEvaluateActivity.class
				.getName());
		spec.setIndicator(tab1_indicator);
		spec.setContent(new Intent(this, AllEvaluateActivity.class));
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec(GoodEvaluateActivity.class.getName());
		spec.setIndicator(tab2_indicator);
		spec.setContent(new Intent(this, GoodEvaluateActivity.class));
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec(MiddleEvaluateActivity.class.getName());
		spec.setIndicator(tab3_indicator);
		spec.setContent(new Intent(this, MiddleEvaluateActivity.class));
		tabHost.addTab(spec);
		spec = tabHost.newTabSpec(PoorEvaluateActivity.class.getName());
		spec.setIndicator(tab4_indicator);
		spec.setContent(new Intent(this, PoorEvaluateActivity.class));
		tabHost.addTab(spec);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate but before setContentView; the window only accepts feature
		// requests before its content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goodsevaluate);
		tabHost = getTabHost();
		addTabs();
		backLayout = (LinearLayout) findViewById(R.id.layout_goodsevaluate_back);
		// Expects the layout to contain layout_goodsevaluate_back; the listener object is given
		// this activity.
		backLayout.setOnClickListener(new GoodsEvaluateBackListener(this));

	}

}
