/*
 * Fills the list lv_goodevaluate with one placeholder evaluation: onCreate inflates the layout and
 * stores this activity as context, then initList adds the entry and attaches an EvaluateAdapter.
 */
package com.renvodor.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好评
 * 
 * 
 */

public class GoodEvaluateActivity extends Activity {

	com.renvodor.adapter.EvaluateAdapter adapter;
	ListView evaluateList;
	List evaluations = new ArrayList();
	Context context;

	public void initList() {
		// Needs setContentView to have run first, or the lookup returns null.
		evaluateList = (ListView) findViewById(R.id.lv_goodevaluate);
		addEvaluation();
		adapter = new com.renvodor.adapter.EvaluateAdapter(context, evaluations);
		evaluateList.setAdapter(adapter);
	}

	// Adds a placeholder entry with five star icons
	public void addEvaluation() {
		// The constructor gets nulls and zeros; every shown field is then filled in through
		// setters before the item is added.
		com.renvodor.base.EvaluateItem item = new com.renvodor.base.EvaluateItem(null, null, null, 0, 0, 0, 0, 0);
		item.setContent("商品评价");
		item.setTime("时间");
		item.setUserName("用户名");
		item.setFirstStar(R.drawable.star);
		item.setSecondStar(R.drawable.star);
		item.setThirdStar(R.drawable.star);
		item.setFourthStar(R.drawable.star);
		item.setFifthStar(R.drawable.star);
		evaluations.add(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodevaluate);
		// Assigned before initList because the adapter is built with this context; each further
		// initList call would append another placeholder.
		context=this;
		initList();
	}
}
