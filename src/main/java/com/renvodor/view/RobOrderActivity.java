/*
 * Shows a list with a back control. onCreate hides the title bar, loads the layout and calls
 * initViews. initViews finds the list and back views, fills orders through loadOrders and hands
 * that list to a RobOrderAdapter. Every order is a HashMap built from literals in code, and all
 * four of them carry identical keys and values.
 */
package com.renvodor.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobOrderActivity extends Activity {

	/**
	 * Set to this activity in onCreate before initViews, so the adapter is constructed with a
	 * non-null context.
	 */
	Context context;
	ListView listView;
	RobOrderAdapter adapter;
	LinearLayout backLayout;

	/**
	 * Raw list of Map rows. loadOrders appends without clearing, so calling it twice would leave
	 * eight entries.
	 */
	List orders = new ArrayList();

	public void initViews() {
		listView = (ListView) findViewById(R.id.lv_robsingle);
		backLayout = (LinearLayout) findViewById(R.id.layout_robsingle_back);
		backLayout.setOnClickListener(new RobOrderBackListener(this));
		// loadOrders must run before the adapter is built, so the adapter is created with the
		// filled list.
		loadOrders();
		adapter = new RobOrderAdapter(this, context, orders);
		listView.setAdapter(adapter);

	}

	/**
	 * Each map has the same thirteen keys. The six image keys hold drawable ids boxed as Integer,
	 * and the seven text keys hold Strings. This is the row data RobOrderAdapter receives.
	 */
	public void loadOrders() {
		Map map = new HashMap();
		map.put("startimg", Integer.valueOf(R.drawable.start));
		map.put("startaddress", "陕西省西安市");
		map.put("endimg", Integer.valueOf(R.drawable.end));
		map.put("endaddress", "陕西省西安市");
		map.put("headimg", Integer.valueOf(R.drawable.head));
		map.put("username", "用户名");
		map.put("img1", Integer.valueOf(R.drawable.classify));
		map.put("img2", Integer.valueOf(R.drawable.cost));
		map.put("packagetype", "文件");
		map.put("price", "10.00元");
		map.put("timeimg", Integer.valueOf(R.drawable.time2));
		map.put("time", "2016.10.12");
		map.put("get", "查看详情");
		orders.add(map);
		Map map1 = new HashMap();
		map1.put("startimg", Integer.valueOf(R.drawable.start));
		map1.put("startaddress", "陕西省西安市");
		map1.put("endimg", Integer.valueOf(R.drawable.end));
		map1.put("endaddress", "陕西省西安市");
		map1.put("headimg", Integer.valueOf(R.drawable.head));
		map1.put("username", "用户名");
		map1.put("img1", Integer.valueOf(R.drawable.classify));
		map1.put("img2", Integer.valueOf(R.drawable.cost));
		map1.put("packagetype", "文件");
		map1.put("price", "10.00元");
		map1.put("timeimg", Integer.valueOf(R.drawable.time2));
		map1.put("time", "2016.10.12");
		map1.put("get", "查看详情");
		orders.add(map1);
		Map map2 = new HashMap();
		map2.put("startimg", Integer.valueOf(R.drawable.start));
		map2.put("startaddress", "陕西省西安市");
		map2.put("endimg", Integer.valueOf(R.drawable.end));
		map2.put("endaddress", "陕西省西安市");
		map2.put("headimg", Integer.valueOf(R.drawable.head));
		map2.put("username", "用户名");
		map2.put("img1", Integer.valueOf(R.drawable.classify));
		map2.put("img2", Integer.valueOf(R.drawable.cost));
		map2.put("packagetype", "文件");
		map2.put("price", "10.00元");
		map2.put("timeimg", Integer.valueOf(R.drawable.time2));
		map2.put("time", "2016.10.12");
		map2.put("get", "查看详情");
		orders.add(map2);
		Map map3 = new HashMap();
		map3.put("startimg", Integer.valueOf(R.drawable.start));
		map3.put("startaddress", "陕西省西安市");
		map3.put("endimg", Integer.valueOf(R.drawable.end));
		map3.put("endaddress", "陕西省西安市");
		map3.put("headimg", Integer.valueOf(R.drawable.head));
		map3.put("username", "用户名");
		map3.put("img1", Integer.valueOf(R.drawable.classify));
		map3.put("img2", Integer.valueOf(R.drawable.cost));
		map3.put("packagetype", "文件");
		map3.put("price", "10.00元");
		map3.put("timeimg", Integer.valueOf(R.drawable.time2));
		map3.put("time", "2016.10.12");
		map3.put("get", "查看详情");
		orders.add(map3);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Feature id 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
		// or the platform throws.
		requestWindowFeature(1);
		setContentView(R.layout.order_robsingle);
		context = this;
		initViews();
	}
}
