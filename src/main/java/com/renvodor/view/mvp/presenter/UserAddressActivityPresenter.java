/*
 * Loads the user's common addresses page by page, deletes addresses by position and passes both
 * results to a weakly held view. mCurrentPage is shared by requestCommonAddressList, which sets or
 * advances it before asking the model, and by loadMoreFailed, which steps it back. initData must
 * create the model before any request.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.UserAddressActivityContract;
import com.renvodor.view.mvp.model.UserAddressActivityModel;
import com.renvodor.view.utils.ResUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class UserAddressActivityPresenter implements UserAddressActivityContract.Presenter {

    private WeakReference<UserAddressActivityContract.View> mView;
    private UserAddressActivityContract.Model mModel;
    /**
     * Page numbering starts at 1, and loadMoreFailed never lowers the page below 1.
     */
    private int mCurrentPage = 1;

    public UserAddressActivityPresenter(UserAddressActivityContract.View view){
        mView = new WeakReference<>(view);
    }

    @Override
    public void initData() {
        mModel = new UserAddressActivityModel(this);
    }

    @Override
    public void showMessage(String message) {
        if (mView.get() != null) {
            mView.get().showMessage(message);
        }
    }

    @Override
    public void process() {

    }

    @Override
    public void requestCommonAddressList(boolean isLoadMore) {

        // Example: a refresh followed by two load-mores requests pages 1, 2 and 3. The page
        // advances before the request, and loadMoreFailed steps it back after a failed load-more.
        if (!isLoadMore) mCurrentPage = 1;
        if (isLoadMore) mCurrentPage++;

        // The isLoadMore flag travels with the page number, and requestCommonAddressListComplete
        // passes it to the view unchanged.
        mModel.requestCommonAddressList(isLoadMore, mCurrentPage);
    }

    @Override
    public void requestCommonAddressListComplete(boolean isLoadMore, List<CommonUseAddressListInfo.DataBean> dataBeans) {
        // A null list is dropped silently: the view gets no callback, and the page number is not
        // rolled back.
        if (dataBeans != null) {
            if (mView.get() != null) {
                mView.get().onGetCommonAddressListComplete(isLoadMore, dataBeans);
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getRcyDecoration() {
        DividerItemDecoration decoration = new DividerItemDecoration(BaseApplication.getInstance(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));
        return decoration;
    }

    @Override
    public void deleteAddress(int position) {
        mModel.requestDeleteAddress(position);
    }

    @Override
    public void requestDeleteAddressComplete(int position) {
        if (mView.get() != null) {
            mView.get().deleteAddressComplete(position);
        }
    }

    @Override
    public void loadMoreFailed() {
        // A failed load-more of page 3 leaves the page at 2, so the next load-more asks for page 3
        // again. At page 1 the page stays 1.
        if (mCurrentPage > 1) mCurrentPage--;
        if (mView.get() != null) {
            mView.get().onLoadMoreFailed();
        }
    }
}
