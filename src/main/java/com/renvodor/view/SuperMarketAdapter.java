/*
 * Turns a raw list of shop objects into single TextView rows, each showing an icon, a cover image
 * and four lines of text. A row is reused when the supplied convertView is already a TextView;
 * otherwise a new one is created.
 */
package com.renvodor.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvodor.base.ShopInfo;

import java.util.List;

/**
 * 超市列表: 每行一个商家 (图标, 名称和星级, 商品数和月售, 送达时间和距离, 活动)
 */
public class SuperMarketAdapter extends BaseAdapter {

    private final Context context;
    private final List shops;

    public SuperMarketAdapter(SuperMarketActivity activity, Context context, List shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int position) {
        return shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids do not stay with a shop if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Every element must be a ShopInfo, because the raw list is cast here.
        ShopInfo shop = (ShopInfo) shops.get(position);
        row.setPadding(16, 16, 16, 16);
        // The arguments are the left, top, right and bottom drawable resource ids: the icon sits
        // left of the text, the cover image sits above it, and 0 means no drawable.
        row.setCompoundDrawablesWithIntrinsicBounds(shop.getShopIcon(), shop.getCoverImage(), 0, 0);
        // starCount must lie between 0 and 5, since it cuts a five-star string; for example, 3
        // yields three stars.
        row.setText(shop.getShopName() + "  " + "★★★★★".substring(0, shop.getStarCount()) + "\n" + shop.getGoodsCount() + "  "
                + shop.getMonthlySales() + "\n" + shop.getDeliveryTime() + "  " + shop.getDistance() + "\n" + shop.getPromotion());
        return row;
    }
}
