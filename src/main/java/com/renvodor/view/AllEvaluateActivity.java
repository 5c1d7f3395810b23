/*
 * Shows a list of evaluations. initViews fills evaluateList through loadEvaluations before
 * wrapping it in an EvaluateAdapter, so the adapter starts out with those items already present.
 */
package com.renvodor.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.renvodor.adapter.EvaluateAdapter;
import com.renvodor.base.EvaluateItem;

import java.util.ArrayList;
import java.util.List;

public class AllEvaluateActivity extends Activity {
	ListView listView;
	List evaluateList = new ArrayList();
	EvaluateAdapter evaluateAdapter;
	Context context;

	/**
	 * 初始化控件
	 */
	public void initViews() {
		listView = (ListView) findViewById(R.id.lv_allevaluate);
		loadEvaluations();
		evaluateAdapter = new EvaluateAdapter(context, evaluateList);
		listView.setAdapter(evaluateAdapter);
	}

	/**
	 * Adds exactly one item per call. The constructor gets nulls and zeros, then setters fill in
	 * three literal strings and give all five icons the same star drawable.
	 */
	public void loadEvaluations() {
		int goodquality=R.drawable.star;
		int briefdelivery=R.drawable.star;
		int generalillustration=R.drawable.star;
		int servicebad=R.drawable.star;
		int packierror=R.drawable.star;
		EvaluateItem evaluateItem = new EvaluateItem(null, null, null, 0, 0, 0,
				0, 0);
		evaluateItem.setContent("商品评价");
		evaluateItem.setTime("时间");
		evaluateItem.setUserName("用户名");
		evaluateItem.setGoodQualityIcon(goodquality);
		evaluateItem.setBriefDeliveryIcon(briefdelivery);
		evaluateItem.setGeneralIllustrationIcon(generalillustration);
		evaluateItem.setServiceBadIcon(servicebad);
		evaluateItem.setPackageErrorIcon(packierror);
		evaluateList.add(evaluateItem);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allevaluata);
		// Must be set before initViews, which passes it to the adapter.
		context = this;
		initViews();
	}
}
