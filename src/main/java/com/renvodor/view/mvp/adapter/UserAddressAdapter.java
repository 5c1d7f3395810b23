/*
 * Displays saved addresses in a non-editable row. Each item is converted to an AddressModel to
 * build the address line and the name-and-phone line, and a default tag is shown only for the
 * default entry.
 */
package com.renvodor.view.mvp.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.model.AddressModel;

import java.util.List;

public class UserAddressAdapter extends BaseQuickAdapter<CommonUseAddressListInfo.DataBean, BaseViewHolder> {

    public UserAddressAdapter(@Nullable List<CommonUseAddressListInfo.DataBean> data) {
        super(R.layout.item_unedit_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonUseAddressListInfo.DataBean item) {
        AddressModel address = AddressModel.toAddressModel(item);
        helper.setText(R.id.edit_address_name, address.showAddress());
        helper.setText(R.id.edit_address_user_name, address.showNameTel());
        // Only isDefault equal to 1 counts as default; both branches set visibility, so reused
        // rows are reset.
        if (item.getIsDefault() == 1) {
            helper.setVisible(R.id.edit_default_tag, true);
        } else {
            helper.setVisible(R.id.edit_default_tag, false);
        }
    }
}
