/*
 * Shows a review list with one sample item: onCreate sets the layout and context, then initView
 * finds the list, fills items through loadItems and attaches an EvaluateAdapter built over that
 * list.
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

public class MiddleEvaluateActivity extends Activity {
	ListView listView;
	Context context;
	EvaluateAdapter adapter;
	List<EvaluateItem> items = new ArrayList<EvaluateItem>();
	
	/**
	 * Needs setContentView done first so findViewById finds the list, and context set first
	 * because the adapter is built with it.
	 */
	public void initView(){
		listView = (ListView)findViewById(R.id.lv_middleevaluate);
		
		loadItems();
		adapter = new EvaluateAdapter(context, items);
		listView.setAdapter(adapter);
	}
	
	public void loadItems(){
		// Appends one fixed sample item with placeholder text and five star drawables; each call
		// adds another, so calling it twice shows the item twice.
		EvaluateItem item = new EvaluateItem(null, null, null, 0, 0, 0, 0, 0);
		item.setContent("商品评价");
		item.setTime("时间");
		item.setUserName("用户名");
		item.setStar1(R.drawable.star);
		item.setStar2(R.drawable.star);
		item.setStar3(R.drawable.star);
		item.setStar4(R.drawable.star);
		item.setStar5(R.drawable.star);
		items.add(item);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_middleevaluate);
		context = this;
		initView();
	}
}
