/*
 * Draws coupon cards, but only when the constructor is given type 0; for any other type, convert
 * binds nothing. A card shows either a discount or a cash amount, the remaining count, an optional
 * district note, the expiry text and a usage threshold. It also shows one of two selection
 * widgets, chosen by the frome string set through setFrome.
 */
package com.renvodor.view.mvp.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CouponInfo;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponInfo.DataBean, BaseViewHolder> {

    /**
     * Holds the source tag that convert compares with "form_preview". convert calls equals on it,
     * so setFrome must run before any row binds.
     */
    private String frome;
    private int mType;

    public CouponAdapter(int layoutResId, @Nullable List<CouponInfo.DataBean> data, int type) {
        super(layoutResId, data);
        this.mType = type;

    }

    @Override
    protected void convert(BaseViewHolder holder, CouponInfo.DataBean item) {

        if (mType == 0) {
            // A zero price marks a discount coupon, which shows its discount string with the
            // discount unit. Any other price is shown as an amount with the yuan unit.
            if (item.getPrice().doubleValue()==0) {
                holder.setText(R.id.new_card_price_unit,"折");
                holder.setText(R.id.new_card_price, String.valueOf(item.getDiscountString()));
            } else {
                holder.setText(R.id.new_card_price_unit,"元");
                holder.setText(R.id.new_card_price, String.valueOf(item.getPrice()));
            }


            // Prefers the server's remaining text. When that is empty, it falls back to the count,
            // so a count of 3 gives "余3张"; %d needs an integral value.
            if (TextUtils.isEmpty(item.getRemainNum())) {

                holder.setText(R.id.new_card_surplus, String.format("余%d张", item.getNum()));
            } else {

                holder.setText(R.id.new_card_surplus, item.getRemainNum());
            }
            if (TextUtils.isEmpty(item.getDistrictDes())) {

                // A missing district note collapses the view to GONE; otherwise the note is set
                // and shown.
                holder.setGone(R.id.new_card_price_dis, false);
            } else {
                holder.setText(R.id.new_card_price_dis, item.getDistrictDes());
                holder.setGone(R.id.new_card_price_dis, true);
            }

            holder.setText(R.id.new_card_expired, item.getOverDateDes());
            // The preview source shows the choose widget and hides the checkbox; every other
            // source does the reverse. setVisible uses INVISIBLE, so both widgets keep their
            // space.
            if (frome.equals("form_preview")) {
                holder.setVisible(R.id.new_card_choose, true);
                holder.setVisible(R.id.new_card_checkview, false);
            } else {

                holder.setVisible(R.id.new_card_choose, false);
                holder.setVisible(R.id.new_card_checkview, true);

            }

            // A zero minimum picks one of two no-threshold labels by price. Otherwise the minimum
            // is printed with two decimals, so 50 gives "满50.00元可用".
            if(item.getMinPrice()==0){
                if(item.getPrice().doubleValue()==0){
                    holder.setText(R.id.new_card_price_hint,"无门槛折扣券");
                }else{
                    holder.setText(R.id.new_card_price_hint,"无门槛现金券");
                }
            }else{
                holder.setText(R.id.new_card_price_hint, String.format("满%.2f元可用", item.getMinPrice()));
            }





        }


    }

    public void setFrome(String frome) {
        this.frome = frome;
    }

    public String getFrome() {
        return frome;
    }
}
