/*
 * Opens SupermarketGoodsActivity whenever any row is clicked; position and id are ignored and no
 * extras are put on the intent, so every row leads to the same screen.
 */
package com.renvodor.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class SuperMarketItemClickListener implements AdapterView.OnItemClickListener {

    private final SuperMarketActivity activity;

    public SuperMarketItemClickListener(SuperMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(new Intent(activity, SupermarketGoodsActivity.class));
    }
}
