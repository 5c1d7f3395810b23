/*
 * Declares the roles for the address history tab with paged loading. The Model takes a current
 * page, a page size and a load-more flag, while the Presenter's loadHisAddressData takes only the
 * flag, and results carry that flag on to the View. The Presenter receives HisLocInfo items,
 * whereas the View receives CommonUseAddressListInfo items.
 */
package com.renvodor.view.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.HisLocInfo;

import java.util.List;

public interface ChooseAddressHisFragmentContract {

    interface View {

        void showMessage(String msg);

        void onRequestComplete();

        void onRequestHisAddressDataComplete(List<CommonUseAddressListInfo.DataBean> dataList, boolean isLoadMore);

        void onLoadMoreFailed();
    }

    interface Model {

        void requestHisAddressData(int currentPage, int pageSize, boolean isLoadMore);
    }

    interface Presenter {

        void initData();

        void showMessage(String msg);

        void process();

        RecyclerView.ItemDecoration getRcyDecoration();

        void setType(int type);

        void loadHisAddressData(boolean isLoadMore);

        void requestHisAddressDataComplete(List<HisLocInfo.DataBean> dataList, boolean isLoadMore);

        void onRequestComplete();

        void onLoadMoreFailed();

    }
}
