/*
 * Presenter for a paged list of common addresses in a dialog. It tracks the page number, asks its
 * model for pages, and passes results and load-more failures to the view. initData must run before
 * any request because it creates the model. A refresh resets to page 1, a load-more moves one page
 * forward before requesting, and a failed load-more steps back so it can be retried.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.CommonAddressDialogContract;
import com.renvodor.view.mvp.model.CommonAddressDialogModel;
import com.renvodor.view.utils.ResUtils;

import java.util.List;

public class CommonAddressDialogPresenter implements CommonAddressDialogContract.Presenter {

    private CommonAddressDialogContract.View mView;
    private CommonAddressDialogContract.Model mModel;
    private int mCurrentPage = 1;

    public CommonAddressDialogPresenter(CommonAddressDialogContract.View view) {
        mView = view;
    }

    @Override
    public void process() {

    }

    @Override
    public void initData() {
        mModel = new CommonAddressDialogModel(this);
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void requestCommonAddressList(boolean isLoadMore) {
        if (!isLoadMore){
            mCurrentPage = 1 ;
        }else {
            mCurrentPage += 1;
        }

        mModel.requestCommonAddressList(isLoadMore,mCurrentPage);
    }

    @Override
    public void requestCommonAddressListComplete(boolean isLoadMore,List<CommonUseAddressListInfo.DataBean> dataBeans) {
        // A null result is dropped and the view is not told.
        if (dataBeans != null){
            mView.onGetCommonAddressListComplete(isLoadMore,dataBeans);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getRcyDecoration() {
        DividerItemDecoration decoration = new DividerItemDecoration(BaseApplication.getInstance(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));
        return decoration;
    }

    @Override
    public void loadMoreFailed() {
        // Stays at 1 or above: if page 4 fails it returns to 3, so the next load-more requests 4
        // again.
        if (mCurrentPage > 1) {
            mCurrentPage -= 1;
        }
        mView.onLoadMoreFailed();
    }
}
