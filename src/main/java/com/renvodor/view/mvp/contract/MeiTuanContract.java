/*
 * Only Presenter and View roles: sub with a MeiTuanParam pairs with bindingSuccess, and
 * getUserInfo pairs with setUserInfo.
 */
package com.renvodor.view.mvp.contract;

import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.param.MeiTuanParam;

public interface MeiTuanContract {
    interface Presenter {
        void sub(MeiTuanParam meiTuanParam);

        void getUserInfo();
    }

    interface View {
        void bindingSuccess();

        void setUserInfo(AccountInfo.DataBean dataBean);
    }
}
