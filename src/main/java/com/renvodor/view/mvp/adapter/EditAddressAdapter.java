/*
 * Lists saved addresses with edit and delete buttons. Clicks on those two child views are
 * registered, so the adapter's child-click listener receives them with the row position. Each row
 * shows the full address, the contact name if any, the phone with an optional extension, and a
 * default tag.
 */
package com.renvodor.view.mvp.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;

import java.util.List;

public class EditAddressAdapter extends BaseQuickAdapter<CommonUseAddressListInfo.DataBean, BaseViewHolder> {
    public EditAddressAdapter(@Nullable List<CommonUseAddressListInfo.DataBean> data) {
        super(R.layout.item_edit_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonUseAddressListInfo.DataBean item) {
        // Builds the address line: the base address, followed by a space and the street number
        // only when a street number exists.
        StringBuffer addressStr = new StringBuffer();
        addressStr.append(item.getAddress());
        if(!TextUtils.isEmpty(item.getStreetNumber())){
            addressStr.append(" ");
            addressStr.append(item.getStreetNumber());
        }
        helper.setText(R.id.edit_address_name, addressStr.toString());
        helper.setText(R.id.edit_address_user_name, item.getName())
                .addOnClickListener(R.id.edit_address_modity)
                .addOnClickListener(R.id.edit_address_delete);
        // Shows the mobile alone, or the mobile and extension joined by an underscore when an
        // extension exists; for example, mobile 138 and extension 12 give "138_12".
        if(TextUtils.isEmpty(item.getExt())){
            helper.setText(R.id.edit_address_user_tel, item.getMobile());
        }else{
            helper.setText(R.id.edit_address_user_tel, String.format("%s_%s",item.getMobile(),item.getExt()));
        }
        // Only an isDefault value of 1 shows the tag; any other value hides it as INVISIBLE.
        if (item.getIsDefault()==1) {
            helper.setVisible(R.id.edit_default_tag, true);
        } else {
            helper.setVisible(R.id.edit_default_tag, false);
        }

        // An empty contact name collapses the name view to GONE, so the row closes up.
        if(TextUtils.isEmpty(item.getName())){
            helper.setGone(R.id.edit_address_user_name,false);
        }else{

            helper.setGone(R.id.edit_address_user_name,true);
        }
    }
}
