/*
 * Loads one month of merchant income for a date through the model and pushes it to a view held by
 * a WeakReference, so the presenter does not keep the view alive. Type and id are fixed at
 * construction and sent with each request. setView must be called before loadData, because mView
 * is null until then and loadData reads it at once.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.bean.info.IncomeMonth;
import com.renvodor.view.mvp.contract.MerchantBillContract;
import com.renvodor.view.mvp.model.MerchantBillModel;
import com.renvodor.view.utils.ResUtils;

import java.lang.ref.WeakReference;

public class MerchantBillPresenter implements MerchantBillContract.Presenter {

    WeakReference<MerchantBillContract.View> mView;
    MerchantBillModel mModel = new MerchantBillModel();
    int mType = 0, mId = 0;

    public MerchantBillPresenter(int type, int id) {
        mType = type;
        mId = id;
    }

    @Override
    public void loadData(String date) {
        // Every view call checks the referent first, since the view may have been collected while
        // the request ran.
        if (mView.get() != null)
            mView.get().loadStart();
        mModel.clientIncomeMonth(date, mType, mId)
                .doFinally(() -> {
                    if (mView.get() != null)
                        mView.get().loadingOver();
                })
                .subscribe(
                        data -> {
                            if ("200".equals(data.getCode())) {
                                IncomeMonth incomeMonth = new IncomeMonth();
                                if (mView.get() != null)
                                    mView.get().setData(data.getData());
                            } else {
                                // A non-200 reply shows the server's message and leaves the view's
                                // data unchanged.
                                ResUtils.showToast(data.getMessage());
                            }
                        },
                        e -> {
                            // Shows the exception's message, or its toString when the message is
                            // null.
                            ResUtils.showToast(e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                );

    }

    @Override
    public void setView(MerchantBillContract.View view) {
        mView = new WeakReference<MerchantBillContract.View>(view);
    }
}
