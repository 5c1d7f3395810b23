/*
 * Contracts for saving or editing a frequently used address. A new address travels as an
 * AddressModel with an Integer thinId, and an edited one as a CommonUseAddressListInfo.DataBean.
 * The View learns of completion through its own callbacks.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.model.AddressModel;

public interface EditUserAddressActivityContract {

    interface Model {
        /**
         * thinId is boxed, so callers may pass null.
         */
        void requestSaveCommonAddress(AddressModel addressModel, Integer thinId);

        void requestModifyCommonAddress(CommonUseAddressListInfo.DataBean dataBean);//编辑常用地址
    }

    interface View {
        void showMessage(String text);

        void onRequestComplete();

        void onSaveCommonAddressComplete();
    }

    interface Presenter {
        void process();

        void initData();

        void showMessage(String text);

        void requestComplete();

        void saveCommonAddress(AddressModel addressModel, Integer thinId);

        void requestSaveCommonAddressComplete();

        void modifyCommonAddress(CommonUseAddressListInfo.DataBean dataBean);//编辑常用地址
    }
}
