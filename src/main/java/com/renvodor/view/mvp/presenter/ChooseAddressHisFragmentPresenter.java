/*
 * Pages through the user's address history for the chosen address type and converts each record
 * into the common address item the view displays. mCurrentPage is shared by loading and failure
 * handling: a load-more moves it forward first, and onLoadMoreFailed moves it back. initData must
 * run before loading, and setType must come before the first load for the type to apply.
 */
package com.renvodor.view.mvp.presenter;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.info.HisLocInfo;
import com.renvodor.view.mvp.BaseApplication;
import com.renvodor.view.mvp.contract.ChooseAddressHisFragmentContract;
import com.renvodor.view.mvp.model.ChooseAddressHisFragmentModel;
import com.renvodor.view.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressHisFragmentPresenter implements ChooseAddressHisFragmentContract.Presenter {

    private ChooseAddressHisFragmentContract.View mView;
    private ChooseAddressHisFragmentContract.Model mModel;
    private int mCurrentPage = 1;
    private int mAddressType = 0; // 默认为寄件地址


    public ChooseAddressHisFragmentPresenter(ChooseAddressHisFragmentContract.View view) {
        mView = view;
    }

    @Override
    public void initData() {
        mModel = new ChooseAddressHisFragmentModel(this);
    }

    @Override
    public void process() {

    }

    @Override
    public void showMessage(String message) {
        ResUtils.showToast(message);
    }

    @Override
    public void onLoadMoreFailed() {
        // Undoes the increment from the failed load-more so the next attempt asks for the same
        // page, e.g. a failure on page 3 leaves the counter at 2.
        mCurrentPage--;
        mView.onLoadMoreFailed();
    }

    @Override
    public void loadHisAddressData(boolean isLoadMore) {
        if (isLoadMore) {
            // The page advances before the response, and onLoadMoreFailed moves it back.
            mCurrentPage++;
        } else {
            // A refresh restarts from page 1, whatever page had been reached.
            mCurrentPage = 1;
        }
        // The type sent is 0 for 0 and 1 for any other value, e.g. 2 sends 1.
        mModel.requestHisAddressData(mCurrentPage, (mAddressType == 0 ? 0 : 1), isLoadMore);
    }

    @Override
    public void onRequestComplete() {
        mView.onRequestComplete();
    }

    @Override
    public void requestHisAddressDataComplete(List<HisLocInfo.DataBean> dataDTOList, boolean isLoadMore) {
        // Each history record is copied into a new common address item in the same order, with
        // detailAddress going into the address field.
        List<CommonUseAddressListInfo.DataBean> dtoList = new ArrayList<>();
        for (HisLocInfo.DataBean hisLoc : dataDTOList) {
            CommonUseAddressListInfo.DataBean dto = new CommonUseAddressListInfo.DataBean();
            dto.setLatitude(hisLoc.getLatitude());
            dto.setLongitude(hisLoc.getLongitude());
            dto.setNavAddress(hisLoc.getNavAddress());
            dto.setAddress(hisLoc.getDetailAddress());
            dto.setStreetNumber(hisLoc.getStreetNumber());
            dto.setName(hisLoc.getName());
            dto.setMobile(hisLoc.getMobile());
            dtoList.add(dto);
        }
        mView.onRequestHisAddressDataComplete(dtoList, isLoadMore);
    }

    @Override
    public RecyclerView.ItemDecoration getRcyDecoration() {
        // A new divider is built on each call, using the application context and a custom
        // drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(BaseApplication.getInstance(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ResUtils.getDrawable(R.drawable.decoration_item_address));
        return itemDecoration;
    }

    @Override
    public void setType(int mAddressType) {
        this.mAddressType = mAddressType;
    }
}
