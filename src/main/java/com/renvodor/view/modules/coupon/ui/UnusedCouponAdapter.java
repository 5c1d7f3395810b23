/*
 * Fills rows of the unused-coupon layout from a list of MyCoupon and reports taps on each row's
 * action text to a Callback. getView reads the coupon for a position through getItem, writes the
 * cached ViewHolder and formats the count and amount through showCount and showMoney. It then
 * binds a fresh click listener through setClickLister. The list is held by reference and may be
 * swapped with setCoupons, after which the owner must notify the list view. The callback is
 * optional, and with none set taps do nothing.
 */
package com.renvodor.view.modules.coupon.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvodor.view.R;
import com.renvodor.view.modules.coupon.model.MyCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券界面适配器
 */
public class UnusedCouponAdapter extends BaseAdapter {
    /**
     * Built from the caller's context, while the context field holds the application context used
     * for span styles.
     */
    private LayoutInflater inflater;
    /**
     * May be null; it is checked at tap time rather than at construction.
     */
    private Callback callback;
    private List<MyCoupon> coupons;
    private Context context;

    /**
     * A null list is replaced by an empty one so size and get calls never see null. A non-null
     * list is shared, not copied.
     */
    public UnusedCouponAdapter(Context context, List<MyCoupon> coupons, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        if (coupons == null) {
            this.coupons = new ArrayList<>();
        } else {
            this.coupons = coupons;
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for rows to rebind.
     */
    public void setCoupons(List<MyCoupon> coupons) {
        if (coupons == null) {
            this.coupons = new ArrayList<>();
        } else {
            this.coupons = coupons;
        }
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    /**
     * Returns null for any position at or beyond the size; negative positions reach List.get
     * unchecked.
     */
    @Override
    public MyCoupon getItem(int position) {
        if (position < coupons.size()) {
            return coupons.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled rows keep their ViewHolder in the view tag, so only new rows are inflated and
     * searched. Rows whose getItem is null are returned unchanged, keeping the old listener and
     * text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.coupon_item_coupon_list_unused, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        MyCoupon c = getItem(position);
        if (c != null) {
            showCount(vh.tvCount, c.getCoupon().getNum());
            double min_price = c.getCoupon().getMinPrice();
            double p = c.getCoupon().getPrice();
            // The visibility must be set either way, because a recycled row may have shown a key
            // for a different coupon.
            if (c.getIndex() == 0) {//第一次出现，显示该金额的key，其余的不显示
                vh.tvKey.setText(c.getKey());
                vh.tvKey.setVisibility(View.VISIBLE);
            } else {
                vh.tvKey.setVisibility(View.GONE);
            }
            // With a zero minimum, a zero price picks the discount label and any other price picks
            // the cash label. A nonzero minimum such as 100 gives "满100.00元可用".
            if (min_price == 0) {//表示该张券不需要在多少元起送之类的have_price
                if (p == 0) {//折扣券，不需要上面的满vvv元可以使用啊之类的
                    vh.tvName.setText("无门槛折扣券");
                } else {//现金券
                    vh.tvName.setText("无门槛现金券");
                }
            } else {
                vh.tvName.setText(String.format("满%.2f元可用", min_price));
            }
            // Removes every "00:00:00" so a description whose time is midnight shows only its date
            // part; other times stay as they are.
            vh.tvValidity.setText(c.getCoupon().getOverDateDes().replace("00:00:00", ""));
            vh.tvTypeArea.setText(c.getCoupon().getDistrictDes());
            // Source codes 0, 3 and 4 get their own labels, and every other value shares "其他券".
            int source = c.getCoupon().getSource();
            if (source == 0) {
                vh.tvTypeUser.setText("新人券");
            } else if (source == 3) {
                vh.tvTypeUser.setText("充值券");
            } else if (source == 4) {
                vh.tvTypeUser.setText("大客户券");
            } else {
                vh.tvTypeUser.setText("其他券");
            }
            if (c.getCoupon().getPrice().doubleValue() == 0) {//折扣券
                showMoney(vh.tvMoney, c.getCoupon().getDiscountString(), "折");
            } else {//现金券
                showMoney(vh.tvMoney, String.valueOf(c.getCoupon().getPrice()), "元");
            }
            // Runs on every bind and replaces the listener a recycled row held, so a tap reports
            // this row's position and not the one the row last showed.
            setClickLister(vh.tvGo, position);
        }
        return convertView;
    }

    /**
     * The position is captured but getItem runs at tap time. If the list changed in between, the
     * callback gets whatever now sits there, or null if the position is past the end.
     */
    private void setClickLister(View v, final int position) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.userClick(getItem(position));
                }
            }
        });
    }

    /**
     * For example, "8.5" with "折" gives length 3: the large bold style covers [0,3) and the small
     * style covers the unit at [3,4). A null money becomes the text "null".
     */
    private void showMoney(TextView tv, String money, String endStr) {
        money = String.valueOf(money);
        int length = money.length();
        money = money + endStr;
        SpannableString number = new SpannableString(money);
        number.setSpan(new TextAppearanceSpan(context,
                R.style.font_white1_38_bold), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        number.setSpan(new TextAppearanceSpan(context,
                R.style.font_white1_15), length, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(number);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * For example, count 3 gives "3张": the digit takes the 18 style and "张" the 13 style.
     */
    private void showCount(TextView tv, int count) {
        String str = count + "";
        int len = str.length();
        String text = str + "张";
        SpannableString number = new SpannableString(text);
        number.setSpan(new TextAppearanceSpan(context,
                R.style.font_white1_18), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        number.setSpan(new TextAppearanceSpan(context,
                R.style.font_white1_13), len, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(number);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the lookups for one inflated unused-coupon row; it is stored as the row's tag and
     * fetched back on reuse.
     */
    private class ViewHolder {
        public View vItem;
        public TextView tvName, tvMoney, tvTypeArea, tvTypeUser,
                tvValidity, tvKey, tvGo, tvCount;

        ViewHolder(View v) {
            vItem = v.findViewById(R.id.rl_coupon);
            tvName = (TextView) v.findViewById(R.id.tv_name);
            tvMoney = (TextView) v.findViewById(R.id.tv_money);
            tvKey = (TextView) v.findViewById(R.id.tv_key);
            tvTypeArea = (TextView) v.findViewById(R.id.tv_type_area);
            tvTypeUser = (TextView) v.findViewById(R.id.tv_type_user);
            tvValidity = (TextView) v.findViewById(R.id.tv_validity);
            tvGo = (TextView) v.findViewById(R.id.tv_go_use);
            tvCount = (TextView) v.findViewById(R.id.tv_count);
        }
    }

    /**
     * Implemented by the owner. userClick receives the coupon whose action text was tapped, which
     * may be null as described for setClickLister.
     */
    public interface Callback {
        public void userClick(MyCoupon coupon);
    }
}
