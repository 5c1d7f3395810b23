/*
 * Shows a points-detail list that stays empty: afterViews binds an ArrayAdapter over a new empty
 * list, and back finishes the activity.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 积分明细: 程序里没有积分的数据来源, 明细为空
 */
public class BaseJiFenActivity extends AppCompatActivity {

    ListView lv_jifen_mingxi;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void afterViews() {
        // lv_jifen_mingxi must be bound before afterViews runs, or this throws.
        lv_jifen_mingxi.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));
    }

    void onBackClick(View view) {
        finish();
    }
}
