/*
 * Declares a presenter and view for third-party merchant binding, with no model interface.
 * openElmUrl pairs with the view's startElmUri, which takes a URI string. getBindStatus pairs with
 * bindStatus, which receives BindingData.DataBean.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.BindingData;

/**
 * @desc   : 第三方商家绑定
 */
public interface ThirdPartyMerchantBindingContract {
    interface Presenter {
        void setView(ThirdPartyMerchantBindingContract.View view);
        void openElmUrl();
        void getBindStatus();
    }

    interface View {
        void startElmUri(String uri);
        void bindStatus(BindingData.DataBean bindStatus);
    }
}
