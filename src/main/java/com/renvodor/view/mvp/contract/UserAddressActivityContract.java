/*
 * Declares the roles for a paged list of common addresses with deletion. The isRefresh flag
 * travels from the presenter through the model and back to the view, so the view can tell a reload
 * from an appended page. A failed page is reported through loadMoreFailed and onLoadMoreFailed.
 */
package com.renvodor.view.mvp.contract;

import android.support.v7.widget.RecyclerView;

import com.renvodor.view.bean.info.CommonUseAddressListInfo;

import java.util.List;

public interface UserAddressActivityContract {
    interface Model {

        /**
         * The model needs an explicit page number, but the presenter's request takes only
         * isRefresh, so the presenter must track the page itself.
         */
        void requestCommonAddressList(boolean isRefresh, int addressPage);

        void requestDeleteAddress(int addressId);
    }

    interface View {

        void showMessage(String message);

        void onGetCommonAddressListComplete(boolean isRefresh, List<CommonUseAddressListInfo.DataBean> result);

        void onLoadMoreFailed();

        void deleteAddressComplete(int position);
    }

    interface Presenter {
        void initData();

        void process();

        void showMessage(String message);

        void requestCommonAddressList(boolean isRefresh);

        void requestCommonAddressListComplete(boolean isRefresh, List<CommonUseAddressListInfo.DataBean> addressList);

        void loadMoreFailed();

        /**
         * Deletion starts from a list position, the model works with an addressId, and the view
         * ends with deleteAddressComplete(position). The presenter therefore maps between
         * positions and ids in both directions.
         */
        void deleteAddress(int position);

        void requestDeleteAddressComplete(int addressId);

        RecyclerView.ItemDecoration getRcyDecoration();
    }
}
