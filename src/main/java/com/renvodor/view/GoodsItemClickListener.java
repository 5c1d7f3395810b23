/*
 * Adds the tapped grid item to the shared static cart in ShoppingCartBaseActivity and confirms
 * with a short toast.
 */
package com.renvodor.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renvodor.base.GoodsInfo;

public class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    private final SupermarketGoodsActivity activity;

    public GoodsItemClickListener(SupermarketGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition returns the adapter's element, which must be a GoodsInfo.
        ShoppingCartBaseActivity.CART.add((GoodsInfo) parent.getItemAtPosition(position));
        Toast.makeText(activity, "已加入购物车", Toast.LENGTH_SHORT).show();
    }
}
