/*
 * Draws the same coupon card fields as the flat coupon list, but grouped: header sections show a
 * date title, and other sections bind the coupon wrapped in t. It applies the same rules for
 * threshold, count, expiry, preview widget, district note and price display.
 */
package com.renvodor.view.mvp.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.model.CouponGroupSection;

import java.util.List;

public class CouponGroupAdapter extends BaseSectionQuickAdapter<CouponGroupSection, BaseViewHolder> {
    /**
     * convert calls equals on this source tag, so setFrome must run before rows bind.
     */
    private String frome;

    public CouponGroupAdapter(int layoutResId, int sectionHeadResId, List<CouponGroupSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }



    @Override
    protected void convertHead(BaseViewHolder helper, CouponGroupSection item) {
        helper.setText(R.id.header_coupon_date, item.header);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponGroupSection item) {

        // A zero minimum chooses a no-threshold label by price. Otherwise, for example, a minimum
        // of 30 renders "满30.00元可用".
        if(item.t.getMinPrice()==0){
            if(item.t.getPrice()==0){
                holder.setText(R.id.new_card_price_hint,"无门槛折扣券");
            }else{
                holder.setText(R.id.new_card_price_hint,"无门槛现金券");
            }
        }else{
            holder.setText(R.id.new_card_price_hint, String.format("满%.2f元可用", item.t.getMinPrice()));
        }

        // The count here always comes from getNum, so 2 gives "余2张". There is no remaining-text
        // override as in the flat coupon list.
        holder.setText(R.id.new_card_surplus, String.format("余%d张", item.t.getNum()));
        holder.setText(R.id.new_card_expired, item.t.getOverDateDes());
        // The "form_preview" source shows the choose widget and hides the checkbox; any other
        // source shows the checkbox. INVISIBLE keeps the row layout steady.
        if(frome.equals("form_preview")){
            holder.setVisible(R.id.new_card_choose,true);

            holder.setVisible(R.id.new_card_checkview,false);


        }else{

            holder.setVisible(R.id.new_card_choose,false);

            holder.setVisible(R.id.new_card_checkview,true);
        }

            if (TextUtils.isEmpty(item.t.getDistrictDes())) {
                holder.setGone(R.id.new_card_price_dis, false);
            } else {
                holder.setText(R.id.new_card_price_dis, item.t.getDistrictDes());
                holder.setGone(R.id.new_card_price_dis, true);
            }
            // A zero price means a discount coupon: its discount string is shown with the discount
            // unit, and any other price is shown with the yuan unit.
            if (item.t.getPrice() == 0) {
                holder.setText(R.id.new_card_price_unit,"折");
                holder.setText(R.id.new_card_price, String.valueOf(item.t.getDiscountString()));
            } else {
                holder.setText(R.id.new_card_price_unit,"元");
                holder.setText(R.id.new_card_price, String.valueOf(item.t.getPrice()));
            }


    }

    public void setFrome(String frome) {
        this.frome = frome;
    }
}
