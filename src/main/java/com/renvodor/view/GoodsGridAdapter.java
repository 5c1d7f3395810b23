/*
 * Adapts a raw list of GoodsInfo items to grid cells. Each cell is a single TextView with the
 * picture above the name and price and the add icon below them.
 */
package com.renvodor.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvodor.base.GoodsInfo;

import java.util.List;

/**
 * 超市商品格子: 图片, 名称, 价格和加入图标
 */
public class GoodsGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Raw list; getView casts each element to GoodsInfo, so any other type fails there.
     */
    private final List goods;

    public GoodsGridAdapter(SupermarketGoodsActivity activity, Context context, List goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell only when it is a TextView; otherwise it builds a new one.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        GoodsInfo item = (GoodsInfo) goods.get(position);
        cell.setGravity(Gravity.CENTER);
        // 0 for left and right means no drawable on those sides.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.getImage(), 0, item.getAddImage());
        cell.setText(item.getName() + "\n¥" + item.getPrice());
        return cell;
    }
}
