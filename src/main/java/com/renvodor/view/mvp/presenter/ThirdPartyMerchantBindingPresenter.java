/*
 * Fetches the binding status and the elemeStoreMapped result over the network and hands them to a
 * weakly held view. setView must be called before either request, because every callback reads
 * mView. getBindStatus goes through the EP_RxCompose transformer. openElmUrl sets its own
 * schedulers: it runs the request on the IO scheduler and delivers the result on the main thread.
 */
package com.renvodor.view.mvp.presenter;

import com.renvodor.view.mvp.contract.ThirdPartyMerchantBindingContract;
import com.renvodor.view.network.EP_RxCompose;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.CodeUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class ThirdPartyMerchantBindingPresenter implements ThirdPartyMerchantBindingContract.Presenter {

    WeakReference<ThirdPartyMerchantBindingContract.View> mView;


    @Override
    public void getBindStatus() {
        NetworkService.getAppAPIs().getBindStatus(AccountUtils.getToken())
                .compose(EP_RxCompose.INSTANCE.NetWorkTransformer(()-> {
                    CodeUtils.INSTANCE.lines();
                    if (mView.get() != null) {
                        mView.get().bindStatus(null);
                    }
                    return null;
                }))
                .subscribe(dataBeanCommonInfo -> {
                    if (mView.get() != null) {
                        // Only the data part of the response reaches the view.
                        mView.get().bindStatus(dataBeanCommonInfo.getData());
                    }
                }, throwable -> {
                });
    }

    @Override
    public void setView(ThirdPartyMerchantBindingContract.View view) {
        mView = new WeakReference<>(view);
    }

    @Override
    public void openElmUrl() {

        NetworkService.getAppAPIs().elemeStoreMapped(AccountUtils.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (mView.get() != null) {
                        mView.get().startElmUri(s.getData());
                    }
                }, Throwable::printStackTrace);
    }
}
