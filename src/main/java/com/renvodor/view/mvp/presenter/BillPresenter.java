/*
 * Loads a month's income summary through the model and shows it, calling loadStart before and
 * loadingOver after each request. setView must be called before loadData.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.BillContract;
import com.renvodor.view.mvp.model.BillModel;
import com.renvodor.view.utils.ResUtils;

public class BillPresenter implements BillContract.Presenter{

    BillContract.View mView;
    BillModel mModel = new BillModel();

    @Override
    public void loadData(String month) {
        mView.loadStart();
        mModel.clientIncomeMonth(month)
                .doFinally(() -> mView.loadingOver())
                .filter(info -> mView != null)
                .subscribe(info -> {
            if ("200".equals(info.getCode())){
                mView.setData(info.getData());
            }else {
                ResUtils.showToast(info.getMessage());
            }
        },e->{
            // Falls back to the exception's own text when it has no message.
            ResUtils.showToast(e.getMessage() != null ? e.getMessage() : e.toString());
        });
    }

    @Override
    public void setView(BillContract.View view) {
        mView = view;
    }
}
