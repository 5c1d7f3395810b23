/*
 * Declares the roles for a common-address dialog: the Model requests one page for a postman flag,
 * while the Presenter's request takes only the flag. The resulting list with an isLoading flag
 * passes through matching Presenter and View methods, and a load-more failure is handled on both
 * sides.
 */
package com.renvodor.view.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.renvodor.view.bean.info.CommonUseAddressListInfo;

import java.util.List;

public interface CommonAddressDialogContract {
    interface View {

        void showMessage(String msg);

        void onGetCommonAddressListComplete(boolean isLoading, List<CommonUseAddressListInfo.DataBean> dataList);

        void onLoadMoreFailed();
    }

    interface Model {

        void requestCommonAddressList(boolean isPostman, int page);
    }

    interface Presenter {
        void initData();

        void showMessage(String msg);

        void process();

        RecyclerView.ItemDecoration getRcyDecoration();

        void requestCommonAddressList(boolean isPostman);

        void requestCommonAddressListComplete(boolean isLoading, List<CommonUseAddressListInfo.DataBean> dataList);

        void loadMoreFailed();
    }
}
