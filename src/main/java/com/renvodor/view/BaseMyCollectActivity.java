/*
 * Shows a favourites list that is always empty: initViews gives the ListView an ArrayAdapter over
 * a fresh empty list, and back finishes.
 */
package com.renvodor.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 我的收藏: 程序里没有收藏的数据来源, 列表为空
 */
public class BaseMyCollectActivity extends AppCompatActivity {

    ListView listView;

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    void initViews() {
        // listView must be bound before initViews runs.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>()));
    }

    void onBackClick(View view) {
        finish();
    }
}
