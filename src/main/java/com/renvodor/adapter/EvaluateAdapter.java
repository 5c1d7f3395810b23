/*
 * Turns a list of EvaluateItem into rows built in code. For one item, getView makes a vertical row
 * with a title line, the content and a horizontal strip of that item's icons. Count, item and id
 * all index the same list.
 */
package com.renvodor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvodor.base.EvaluateItem;

import java.util.List;

/**
 * 商品评价列表: 每行 用户名、时间、内容 和一排图标
 */
public class EvaluateAdapter extends BaseAdapter {

    private final Context context;
    private final List<EvaluateItem> items;

    /**
     * Keeps the list itself, not a copy; getView reads each element as an EvaluateItem.
     */
    public EvaluateAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateItem item = items.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        TextView title = new TextView(context);
        // String concatenation turns a null name or time into the text "null".
        title.setText(item.getUserName() + "  " + item.getTime());
        row.addView(title);
        TextView content = new TextView(context);
        content.setText(item.getContent());
        row.addView(content);
        LinearLayout icons = new LinearLayout(context);
        for (int icon : item.getIcons()) {
            // A zero slot means no icon, so icons {a, 0, b, 0, 0} show two images, each 40 by 40
            // pixels.
            if (icon != 0) {
                ImageView image = new ImageView(context);
                image.setImageResource(icon);
                icons.addView(image, new LinearLayout.LayoutParams(40, 40));
            }
        }
        row.addView(icons);
        return row;
    }
}
