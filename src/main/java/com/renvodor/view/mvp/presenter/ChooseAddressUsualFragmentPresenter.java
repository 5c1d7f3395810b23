/*
 * Presenter for a paged list of usual addresses. It keeps the current page and an address type,
 * asks its model for one page at a time, and forwards completion, results and load-more failures
 * to the view. initData must run first to create the model. A refresh resets to page 1, a
 * load-more moves to the next page before requesting it, and a failed load-more steps back so the
 * same page is asked for again next time.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.ChooseAddressUsualFragmentContract;
import com.renvodor.view.mvp.model.ChooseAddressUsualFragmentModel;
import com.renvodor.view.utils.ResUtils;

import java.util.List;

public class ChooseAddressUsualFragmentPresenter implements ChooseAddressUsualFragmentContract.Presenter {

    private ChooseAddressUsualFragmentContract.View mView;
    private ChooseAddressUsualFragmentContract.Model mModel;
    /**
     * One-based number of the last page requested.
     */
    private int mCurrentPage = 1;
    /**
     * Set through setType; zero is sent to the model as 0 and any other value as 1, e.g. 2 becomes
     * 1.
     */
    private int mAddressType = 0;

    public ChooseAddressUsualFragmentPresenter(ChooseAddressUsualFragmentContract.View view) {
        mView = view;
    }

    @Override
    public void process() {
    }

    @Override
    public void initData() {
        mModel = new ChooseAddressUsualFragmentModel(this);
    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onLoadMoreFailed() {
        // Never goes below 1: if page 3 fails it returns to 2, so the next load-more requests 3
        // again.
        if (mCurrentPage > 1) {
            mCurrentPage -= 1;
        }
        mView.onLoadMoreFailed();
    }

    @Override
    public void loadUsualAddressData(boolean isLoadMore) {
        if (isLoadMore){
            mCurrentPage += 1;
            mModel.requestUsualAddressData(mCurrentPage,mAddressType == 0 ? 0 : 1,isLoadMore);
        }else{
            mCurrentPage = 1;
            mModel.requestUsualAddressData(mCurrentPage,mAddressType == 0 ? 0 : 1,isLoadMore);
        }
    }

    @Override
    public void onRequestComplete() {
        mView.onRequestComplete();
    }

    @Override
    public void requestUsualAddressDataComplete(List<CommonUseAddressListInfo.DataBean> data,boolean isLoadMore) {
        mView.onRequestUsualAddressDataComplete(data,isLoadMore);
    }

    @Override
    public RecyclerView.ItemDecoration getRcyDecoration() {
        DividerItemDecoration decoration = new DividerItemDecoration(BaseApplication.getInstance(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));
        return decoration;
    }

    @Override
    public void setType(int addressRequestType) {
        mAddressType = addressRequestType;
    }
}
