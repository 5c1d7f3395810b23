package com.renvodor.view.mvp.presenter;

import android.annotation.SuppressLint;

import com.renvodor.view.bean.param.MerchantOpenIcomDetailParam;
import com.renvodor.view.mvp.contract.MerchantBillDetilsContract;
import com.renvodor.view.mvp.model.MerchantBillDetilsModel;

import java.lang.ref.WeakReference;

/**
 * Presenter for paged bill details. Type, id and source are fixed for the life of the instance.
 */
public class MerchantBillDetilsPresenter implements MerchantBillDetilsContract.Presenter {

    MerchantBillDetilsModel mModel = new MerchantBillDetilsModel();
    int mType = 0, mId = 0, mSource = 0;
    int mPage = 1;

    WeakReference<MerchantBillDetilsContract.View> mView = new WeakReference<>(null);

    public MerchantBillDetilsPresenter(int type, int id, int source) {
        mType = type;
        mId = id;
        mSource = source;
    }


    @Override
    public void loadData(String date) {
        // Reloading always starts again from page 1.
        mPage = 1;

        loadMore(date);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMore(String date) {
        // setView must be called before loading, because the initial reference holds null.
        mView.get().loadingStart();

        MerchantOpenIcomDetailParam param = new MerchantOpenIcomDetailParam();
        param.setTime(date);
        param.setId(mId);
        param.setUserType(mType);
        param.setIsPaging(1);
        // The request uses the current page, and mPage then points to the next one. The view
        // receives the page that was sent, so the first load clears the list.
        final int page = mPage++;
        param.setPageNum(page);
        param.setSource(mSource);

        mModel.clientIncomeDay(param)
                .doFinally(() -> {
                    if (mView.get() != null)
                        mView.get().loadingOver();
                })
                .subscribe(
                        data -> {
                            // A non-200 response fails the page, which is asked again next time.
                            if (!"200".equals(data.getCode())) {
                                mPage = page;
                                if (mView.get() != null)
                                    mView.get().loadMoreFailed();
                                return;
                            }

                            if (mView.get() != null)
                                mView.get().setData(data.getData(), page);
                        },
                        e -> {
                            // On error the view gets null data together with the page that was sent,
                            // and the page fails.
                            mPage = page;
                            if (mView.get() != null) {
                                mView.get().setData(null, page);
                                mView.get().loadMoreFailed();
                            }
                        }
                );
    }


    @Override
    public void setView(MerchantBillDetilsContract.View view) {
        mView = new WeakReference<MerchantBillDetilsContract.View>(view);
    }

    @Override
    public void setType(int orderState) {

    }
}
