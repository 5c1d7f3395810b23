/*
 * Lists the goods held in the shared static cart as plain text rows, one per item, rebuilt on each
 * initViews call.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renvodor.base.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车: 超市商品页加入的商品
 */
public class ShoppingCartBaseActivity extends AppCompatActivity {

    /**
     * Static, so every instance of this activity sees and changes the same list for as long as the
     * process lives.
     */
    static final List<GoodsInfo> CART = new ArrayList<>();

    ListView listView;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        List<String> rows = new ArrayList<>();
        for (GoodsInfo goods : CART) {
            // For example, the name Milk with a price of 3.5 gives the row Milk  ¥3.5.
            rows.add(goods.getName() + "  ¥" + goods.getPrice());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
