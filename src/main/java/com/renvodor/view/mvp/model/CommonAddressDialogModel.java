/*
 * Requests the saved address list for a dialog and passes the outcome to the presenter. The
 * request runs on the io scheduler with callbacks on the main thread. A code of "200" delivers the
 * data with the load-more flag; otherwise the presenter shows the server message, or a
 * network-error string when the stream itself fails. A load-more failure is reported only when
 * isLoadMore is true, and no loading-complete call is made.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.param.GetCommonAddressListParam;
import com.renvodor.view.mvp.contract.CommonAddressDialogContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommonAddressDialogModel implements CommonAddressDialogContract.Model {
    private CommonAddressDialogContract.Presenter mPresenter;

    public CommonAddressDialogModel(CommonAddressDialogContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void requestCommonAddressList(final boolean isLoadMore, int pageCount) {
        // The first argument is fixed at 0 and the second is pageCount; the load-more flag does
        // not change the request.
        GetCommonAddressListParam param = new GetCommonAddressListParam(0, pageCount);

        NetworkService.getAppAPIs().getCommonAddressList(AccountUtils.getToken(), param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<CommonUseAddressListInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonUseAddressListInfo commonUseAddressListInfo) {
                // A null data payload with code "200" is still passed on as a success.
                if (commonUseAddressListInfo.getCode().equals("200")) {
                    mPresenter.requestCommonAddressListComplete(isLoadMore, commonUseAddressListInfo.getData());
                } else {
                    // On a refresh (isLoadMore false), only the message is shown.
                    if (isLoadMore) mPresenter.loadMoreFailed();
                    mPresenter.showMessage(commonUseAddressListInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Same reporting rule as a server-side failure, but with a fixed network-error
                // text instead of the server message.
                if (isLoadMore) mPresenter.loadMoreFailed();
                mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg,"获取常用地址列表"));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
