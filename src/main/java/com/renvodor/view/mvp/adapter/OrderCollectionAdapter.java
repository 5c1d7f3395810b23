/*
 * Renders a batch order list with two row layouts, batch orders and free-ride orders, chosen by
 * the holder's view type. Both kinds show a checkbox image that follows the item's delete flag.
 * While the item's delete-mode flag is set, the checkbox and a delete button are visible. After
 * the per-type fields, every row shows a distance label in metres or kilometres.
 */
package com.renvodor.view.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.MutityOrderListInfo;
import com.renvodor.view.utils.NumberUtils;
import com.renvodor.view.utils.ResUtils;

import java.text.MessageFormat;
import java.util.List;

public class OrderCollectionAdapter extends BaseMultiItemQuickAdapter<MutityOrderListInfo.DataBean.ListBean, BaseViewHolder> {

    /**
     * These view type IDs are tied to layouts in the constructor. convert switches on
     * helper.getItemViewType, which the base adapter takes from the item.
     */
    public static final int BATCH_ORDER =0;
    public static final int FREE_RIDE = 1;

    public OrderCollectionAdapter(List<MutityOrderListInfo.DataBean.ListBean> data) {
        super(data);
        addItemType(BATCH_ORDER, R.layout.item_collection_batch_order);
        addItemType(FREE_RIDE,R.layout.item_colection_free_ride_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, MutityOrderListInfo.DataBean.ListBean item) {
        // Looked up on each bind. Both branches call setVisibility on these views, so both
        // registered layouts must contain these IDs.
        ImageView mImg = (ImageView) helper.itemView.findViewById(R.id.order_checkbox_img);
        TextView mDelete = (TextView) helper.itemView.findViewById(R.id.order_delete);
        switch (helper.getItemViewType()){
            case BATCH_ORDER:
                // Batch rows fill sender and recipient details, the price description and the
                // actual price, plus three surcharge lines prefixed with ￥. The order index is
                // getAdapterPosition()+1, so the first row passes 1 to NumberUtils.format.
                helper.setText(R.id.collection_order_post_address, item.showSenderAddress())
                        .setText(R.id.collection_order_post_name, item.getSenderName())
                        .setText(R.id.collection_order_post_tel, item.showSenderPhone())
                        .setText(R.id.collection_order_receiver_address,item.showRecipientAddress())
                        .setText(R.id.collection_order_receiver_name,item.getRecipientName())
                        .setText(R.id.collection_order_receiver_tel, item.showRecipientPhone())
                        .setText(R.id.price_regular, item.getGoodsTypePriceDescription())
                        .setText(R.id.price_num,String.valueOf(item.getFactPrice()))
                        .setText(R.id.markup_1, "分时段加价￥"+item.getNightPrice())
                        .setText(R.id.markup_2, "节日加价￥"+item.getHolidayPrice())
                        .setText(R.id.markup_3, "恶劣天气￥"+item.getWeatherPrice())
                        .setText(R.id.collection_order_post_index, String.format("订单%s",NumberUtils.format(helper.getAdapterPosition()+1)));
                /**设置优惠券*/
                if(item.getCashCouponPrice() != null){
                    // A null cash coupon price shows the "not used" text instead, and coupon_2
                    // follows the same rule for the VIP coupon. Both cases set text, so recycled
                    // rows never keep old amounts.
                    helper.setText(R.id.coupon_1, "优惠券￥"+item.getCashCouponPrice());
                }else {
                    helper.setText(R.id.coupon_1, "未使用优惠券");
                }
                if(item.getVipCouponPrice() != null){
                    helper.setText(R.id.coupon_2, "大客户优惠券￥"+item.getVipCouponPrice());
                }else {
                    helper.setText(R.id.coupon_2, "未使用大客户优惠券");
                }
                // The checkbox shows the selected icon when the item's delete flag is true and the
                // normal icon otherwise.
                if(item.isDelete()){
                    helper.setImageDrawable(R.id.order_checkbox_img, ResUtils.getDrawable(R.mipmap.icon_batch_selection_selected));
                }else {
                    helper.setImageDrawable(R.id.order_checkbox_img,ResUtils.getDrawable(R.mipmap.icon_batch_selection_normal));
                }
                // Delete mode toggles the checkbox and delete button with GONE, so they take no
                // space outside delete mode.
                if(item.getIsDeleteMode()){
                    mImg.setVisibility(View.VISIBLE);
                    mDelete.setVisibility(View.VISIBLE);
                }else {
                    mImg.setVisibility(View.GONE);
                    mDelete.setVisibility(View.GONE);
                }
                break;
            case FREE_RIDE:
                // Free-ride rows take the recipient mobile directly, clear the price description,
                // and show getPrice rather than the actual price. They write the same constant
                // text into all three markup slots and both coupon slots, whatever the item holds.
                helper.setText(R.id.collection_order_receiver_address, item.showRecipientAddress())
                        .setText(R.id.collection_order_receiver_name, item.getRecipientName())
                        .setText(R.id.collection_order_receiver_tel, item.getRecipientMobile())
                        .setText(R.id.price_regular, "")
                        .setText(R.id.price_num,String.valueOf(item.getPrice()))
                        .setText(R.id.markup_1, "加价￥10")
                        .setText(R.id.markup_2, "加价￥10")
                        .setText(R.id.markup_3, "加价￥10")
                        .setText(R.id.coupon_1, "加价￥10")
                        .setText(R.id.coupon_2, "加价￥10");
                if(item.isDelete()){
                    helper.setImageDrawable(R.id.order_checkbox_img, ResUtils.getDrawable(R.mipmap.icon_batch_selection_selected));
                }else {
                    helper.setImageDrawable(R.id.order_checkbox_img,ResUtils.getDrawable(R.mipmap.icon_batch_selection_normal));
                }
                if(item.getIsDeleteMode()){
                    mImg.setVisibility(View.VISIBLE);
                    mDelete.setVisibility(View.VISIBLE);
                }else {
                    mImg.setVisibility(View.GONE);
                    mDelete.setVisibility(View.GONE);
                }
                break;
        }
        // The distance is converted through its string form, so a value whose text is not a number
        // throws NumberFormatException here.
        Float distance = Float.valueOf(item.getDistance()+"");
        // Values above 1000 are shown in kilometres with two decimals, so 1500 gives "1.50km". A
        // value of 1000 or less stays in metres through MessageFormat, so 850 gives "850m".
        if(distance > 1000){
            helper.setText(R.id.price_distance, String.format("%.2fkm",distance/1000));
        }else{
            helper.setText(R.id.price_distance, MessageFormat.format("{0}m", distance));
        }
    }
}
