/*
 * Turns a raw list of order maps into list rows built from scratch. Each row has six icon-and-text
 * lines driven by ROWS, then a clickable get line that opens the details page.
 */
package com.renvodor.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 抢单列表: 每行是起点, 终点, 用户, 物品类型, 价格, 时间 (各带图标) 和打开抢单详情的 "get" 文字
 */
public class RobOrderAdapter extends BaseAdapter {

    /**
     * Each pair is {icon key, text key} into an order map; the icon value must be an Integer
     * drawable id and the text value a String.
     */
    private static final String[][] ROWS = {{"startimg", "startaddress"}, {"endimg", "endaddress"}, {"headimg", "username"},
            {"img1", "packagetype"}, {"img2", "price"}, {"timeimg", "time"}};

    private final RobOrderActivity activity;
    private final Context context;
    private final List orders;

    public RobOrderAdapter(RobOrderActivity activity, Context context, List orders) {
        this.activity = activity;
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a new layout and seven TextViews.
        Map order = (Map) orders.get(position);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        for (String[] row : ROWS) {
            TextView text = new TextView(context);
            // Unboxing the Integer throws if the icon key is missing; a missing text key just
            // leaves the line empty.
            text.setCompoundDrawablesWithIntrinsicBounds((Integer) order.get(row[0]), 0, 0, 0);
            text.setText((String) order.get(row[1]));
            item.addView(text);
        }
        TextView get = new TextView(context);
        get.setText((String) order.get("get"));
        // Starts RobDetailsActivity_ with no extras.
        get.setOnClickListener(v -> activity.startActivity(new Intent(activity, RobDetailsActivity_.class)));
        item.addView(get);
        return item;
    }
}
