/*
 * Shows GoodsInfo entries in a GridView and handles its click targets through its own onClick.
 * initViews looks up views, so it must run after setContentView. It fills the list through
 * loadGoods before the GoodsGridAdapter is built. The go_account text, the back layout and the
 * share layout all route clicks to this activity.
 */
package com.renvodor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvodor.base.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class SupermarketGoodsActivity extends Activity implements
		View.OnClickListener {

	Context context;
	GridView goodsGrid;
	GoodsGridAdapter adapter;
	LinearLayout backLayout;

	TextView accountButton;
	LinearLayout shareLayout;

	List goods = new ArrayList();

	public void initViews() {
		goodsGrid = (GridView) findViewById(R.id.gv_supermarketgoods);
		loadGoods();
		adapter = new GoodsGridAdapter(this, context, goods);
		goodsGrid.setAdapter(adapter);
		goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this));
		accountButton = (TextView) findViewById(R.id.go_account);
		accountButton.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.layout_supermarketgoods_back);
		backLayout.setOnClickListener(this);
		shareLayout = (LinearLayout) findViewById(R.id.ll_share);
		shareLayout.setOnClickListener(this);
	}

	public void loadGoods() {
		GoodsInfo goodsinfo = new GoodsInfo();
		goodsinfo.setGoodsId("1");
		goodsinfo.setName("商品名称");
		goodsinfo.setImage(R.drawable.ic_launcher);
		goodsinfo.setPrice("36");
		goodsinfo.setAddImage(R.drawable.add_number);
		goods.add(goodsinfo);
	}

	@Override
	public void onClick(View view) {
		// Dispatches on view id. go_account opens OrderAccountActivity, while ll_share has no
		// case, so its clicks reach default and do nothing.
		switch (view.getId()) {
		case R.id.go_account:
			startActivity(new Intent(context, OrderAccountActivity.class));
			break;

		case R.id.layout_supermarketgoods_back:
			// finish follows the default back handling so the activity closes after onBackPressed
			// returns.
			onBackPressed();
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		requestWindowFeature(1);
		super.onCreate(bundle);
		setContentView(R.layout.activity_supermarketgoods);
		context = this;
		initViews();
	}
}
