/*
 * Lists ShopInfo entries in a ListView. onCreate hides the title bar before super.onCreate, loads
 * the layout and runs initViews, which builds a SuperMarketAdapter over the one entry from
 * loadGoods. It then binds the back click.
 */
package com.renvodor.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renvodor.base.ShopInfo;

import java.util.ArrayList;
import java.util.List;

public class SuperMarketActivity extends Activity {

	Context context;
	ListView listView;
	SuperMarketAdapter adapter;
	LinearLayout backLayout;

	List goods = new ArrayList();

	/**
	 * Needs backLayout, which initViews assigns, so it must be called after initViews.
	 */
	private void bindBackClick() {
		backLayout.setOnClickListener(new SuperMarketBackListener(this));
	}

	public void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.layout_supermarket_back);
		listView = (ListView) findViewById(R.id.lv_supermarket);
		loadGoods();
		adapter = new SuperMarketAdapter(this, context, goods);
		listView.setAdapter(adapter);
		// Item clicks go to SuperMarketItemClickListener, which is built with the activity.
		listView.setOnItemClickListener(new SuperMarketItemClickListener(this));
	}

	/**
	 * Appends a single ShopInfo whose five star fields all use the same drawable. Repeated calls
	 * would add duplicate entries.
	 */
	public void loadGoods() {
		ShopInfo shopinfo = new ShopInfo();
		shopinfo.setGoodsCount("一共一千件商品");
		shopinfo.setCoverImage(R.drawable.mian);
		shopinfo.setStar1(R.drawable.star);
		shopinfo.setStar2(R.drawable.star);
		shopinfo.setStar3(R.drawable.star);
		shopinfo.setStar4(R.drawable.star);
		shopinfo.setStar5(R.drawable.star);
		shopinfo.setPromotion("参加满减运费活动");
		shopinfo.setDistance("1.5km");
		shopinfo.setShopIcon(R.drawable.ic_launcher);
		shopinfo.setShopName("商家1");
		shopinfo.setMonthlySales("月售788单");
		shopinfo.setDeliveryTime("36分钟");
		goods.add(shopinfo);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(1);
		super.onCreate(bundle);
		setContentView(R.layout.activity_supermarket);
		context = this;
		initViews();
		bindBackClick();
	}
}
