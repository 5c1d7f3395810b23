/*
 * Shows a contact list on the draggable base adapter. Each row shows a contact's name, mobile
 * number and ratio text from the same item_contract layout.
 */
package com.renvodor.view.mvp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.param.ContactsInfoContent;

import java.util.List;

public class ContractAdapter extends BaseItemDraggableAdapter<ContactsInfoContent, BaseViewHolder> {


    public ContractAdapter(@Nullable List<ContactsInfoContent> data) {
        super(R.layout.item_contract, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, ContactsInfoContent bean) {
        helper.setText(R.id.item_contract_name, bean.getName());
        helper.setText(R.id.item_contract_tel, bean.getMobile());
        helper.setText(R.id.item_contract_type, bean.getRatio());
    }
}
