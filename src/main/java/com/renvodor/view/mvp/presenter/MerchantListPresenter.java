/*
 * Loads a paged merchant list from the model and hands each page to a weakly held view. loadList
 * resets to page 1 and loads it, and loadMore sends the current page and then increments mPage, so
 * getPage reports the next page to ask for. setView must come first, because the callbacks read
 * weakReference.
 */
package com.renvodor.view.mvp.presenter;

import android.annotation.SuppressLint;

import com.renvodor.view.mvp.contract.MerchantListContract;
import com.renvodor.view.mvp.model.MerchantPostModel;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class MerchantListPresenter implements MerchantListContract.Presenter {

    WeakReference<MerchantListContract.View> weakReference;
    MerchantPostModel mModel = new MerchantPostModel();
    int mPage = 1;

    @Override
    public void setView(@NotNull MerchantListContract.View mViw) {
        weakReference = new WeakReference<>(mViw);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadList() {
        mPage = 1;
        loadMore();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMore() {
        MerchantListPresenter presenter = this;
        mModel.loadData(mPage)
                .doFinally(() -> {
                    // loadListOver runs after success or error, so the view can end its loading
                    // state either way.
                    if (presenter.weakReference.get() != null)
                        presenter.weakReference.get().loadListOver();
                })
                .subscribe(
                        res -> {
                            if (presenter.weakReference.get() != null) {
                                // A non-200 code leaves the view's data unchanged.
                                if ("200".equals(res.getCode()))
                                    presenter.weakReference.get().setData(res.getData());
                            }

                        },
                        e -> {

                        }
                );
        // The increment happens right after subscribing, without waiting for the reply, and an
        // error leaves it advanced. After loadList, getPage returns 2 whatever the outcome.
        mPage++;
    }

    @Override
    public int getPage() {
        return mPage;
    }
}
