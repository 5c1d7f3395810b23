/*
 * Declares the roles for the usual-address tab, paged like the history tab: the Model takes a
 * page, a page size and a load-more flag, and the Presenter's loadUsualAddressData takes only the
 * flag. The same CommonUseAddressListInfo list and flag pass from Presenter to View, and a
 * load-more failure has its own callback on both.
 */
package com.renvodor.view.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.renvodor.view.bean.info.CommonUseAddressListInfo;

import java.util.List;

public interface ChooseAddressUsualFragmentContract {

    interface View {

        void showMessage(String msg);

        void onRequestComplete();

        void onRequestUsualAddressDataComplete(List<CommonUseAddressListInfo.DataBean> dataList, boolean isLoadMore);

        void onLoadMoreFailed();

    }

    interface Model {

        void requestUsualAddressData(int currentPage, int pageSize, boolean isLoadMore);
    }

    interface Presenter {

        void initData();

        void showMessage(String msg);

        void process();

        RecyclerView.ItemDecoration getRcyDecoration();

        void setType(int type);

        void loadUsualAddressData(boolean isLoadMore);

        void requestUsualAddressDataComplete(List<CommonUseAddressListInfo.DataBean> dataList, boolean isLoadMore);

        void onRequestComplete();

        void onLoadMoreFailed();

    }
}
