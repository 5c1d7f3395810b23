/*
 * Binds each account menu model into one item_account_menu row. The icon resource goes into the
 * image view and the name into the text view, and the model's show flag decides whether either is
 * laid out at all.
 */
package com.renvodor.view.mvp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.model.AccountMenuItemModel;

import java.util.List;

public class AccountMeunAdapter extends BaseQuickAdapter<AccountMenuItemModel, BaseViewHolder> {
    public AccountMeunAdapter(@Nullable List<AccountMenuItemModel> data) {
        super(R.layout.item_account_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountMenuItemModel item) {
        helper.setImageResource(R.id.account_menu_item_img, item.getIcon());
        helper.setText(R.id.account_menu_item_tv, item.getName());
        // setGone shows the view when the flag is true and collapses it to GONE when false. The
        // icon and the label share one flag, so a hidden entry never leaves half a row behind.
        helper.setGone(R.id.account_menu_item_img, item.getShow());
        helper.setGone(R.id.account_menu_item_tv, item.getShow());
    }
}
