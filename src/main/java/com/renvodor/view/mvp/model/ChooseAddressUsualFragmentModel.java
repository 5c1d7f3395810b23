/*
 * Loads the user's saved address list for a paged list and reports each outcome to the presenter.
 * The request runs on the io scheduler and its callbacks on the Android main thread, so every
 * presenter call happens on the UI thread. Each callback first ends the loading state. It then
 * either delivers the data along with the load-more flag, or signals a failed load and shows a
 * message.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.param.GetCommonAddressListParam;
import com.renvodor.view.mvp.contract.ChooseAddressUsualFragmentContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChooseAddressUsualFragmentModel implements ChooseAddressUsualFragmentContract.Model {
    private ChooseAddressUsualFragmentContract.Presenter mPresenter;

    public ChooseAddressUsualFragmentModel(ChooseAddressUsualFragmentContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestUsualAddressData(int pageCount, int skipCount, final boolean isLoadMore) {
        // The first argument is fixed at 0, so only pageCount changes what is asked for;
        // isLoadMore affects only how the result is reported.
        GetCommonAddressListParam param = new GetCommonAddressListParam(0, pageCount);

        NetworkService.getAppAPIs().getCommonAddressList(AccountUtils.getToken(), param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<CommonUseAddressListInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonUseAddressListInfo commonUseAddressListInfo) {
                mPresenter.onRequestComplete();
                // Success is only a code string equal to "200"; any other code goes to the failure
                // path with the server's own message.
                if (commonUseAddressListInfo.getCode().equals("200")) {
                    mPresenter.requestUsualAddressDataComplete(commonUseAddressListInfo.getData(), isLoadMore);
                } else {
                    // onLoadMoreFailed is called on every failure here, whether or not this was a
                    // load-more request.
                    mPresenter.onLoadMoreFailed();
                    mPresenter.showMessage(commonUseAddressListInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                mPresenter.onRequestComplete();
                mPresenter.onLoadMoreFailed();
                // Errors from the request stream arrive here instead of onNext, so the message is
                // a string resource with a fixed label filled in.
                mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取历史地址"));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
