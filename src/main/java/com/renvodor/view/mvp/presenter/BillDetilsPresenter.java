/*
 * Loads pages of daily income records for a date and type, showing a loading state around each
 * request. loadData restarts at the first page and loadMore fetches the next one; both share mPage
 * and mType, and setView must be called before either.
 */
package com.renvodor.view.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.renvodor.view.mvp.contract.BillDetilsContract;
import com.renvodor.view.mvp.model.BillDetilsModel;
import com.renvodor.view.utils.ResUtils;

public class BillDetilsPresenter implements BillDetilsContract.Presenter {

    BillDetilsContract.View mView;

    BillDetilsModel mModel = new BillDetilsModel();

    int mPage = 1;

    private int mType = 1;

    @Override
    public void loadData(String date) {
        // Set to 0 so loadMore's increment requests page 1; e.g. after pages 1 and 2 have loaded,
        // a reload asks for page 1 again.
        mPage = 0;
        loadMore(date);
    }

    @Override
    public void setView(BillDetilsContract.View view) {
        mView = view;
    }

    @Override
    public void loadMore(String date) {
        mView.loadingStart();
        // The page advances before the response arrives, and steps back when the request fails.
        mPage++;
        mModel.clientIncomeDay(date,mPage,mType)
                .doFinally(() -> mView.loadingOver())
                .subscribe(info -> {
                    if ("200".equals(info.getCode())){
                        mView.setData(info.getData(),mPage);
                    }else {
                        ResUtils.showToast(info.getMessage());
                        // A non-200 code rolls the page back just as an error does, so a retry
                        // asks for the same page again.
                        mPage--;
                        mView.loadMoreFailed();
                    }
                },e -> {
                    LogUtils.e(e);
                    mPage--;
                    mView.loadMoreFailed();
                });
    }

    @Override
    public void setType(int type) {
        // The type applies to the next request only, not to pages already shown.
        this.mType = type;
    }
}
