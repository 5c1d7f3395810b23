/*
 * Loads one page of the user's address history and hands it to the presenter, along with whether
 * that page was a load-more. Every outcome calls onRequestComplete first, and failures also call
 * onLoadMoreFailed before a message is shown.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.info.HisLocInfo;
import com.renvodor.view.mvp.contract.ChooseAddressHisFragmentContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ChooseAddressHisFragmentModel implements ChooseAddressHisFragmentContract.Model {
    private ChooseAddressHisFragmentContract.Presenter mPresenter;

    public ChooseAddressHisFragmentModel(ChooseAddressHisFragmentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void requestHisAddressData(int itemNum, int pageNum, final boolean isLoadMore) {
        // The API takes pageNum before itemNum, the reverse of this method's parameters. For
        // example, requestHisAddressData(20, 1, false) asks for page 1 with 20 items.
        NetworkService.getAppAPIs().getHistoryLocation(AccountUtils.getToken(), pageNum, itemNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HisLocInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HisLocInfo info) {
                        mPresenter.onRequestComplete();
                        if (info.getCode().equals("200")) {
                            // isLoadMore is passed back unchanged together with the data.
                            mPresenter.requestHisAddressDataComplete(info.getData(), isLoadMore);
                        } else {
                            // onLoadMoreFailed is called on failure whether or not isLoadMore is
                            // set.
                            mPresenter.onLoadMoreFailed();
                            mPresenter.showMessage(info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.onRequestComplete();
                        // The network failure path runs the same two presenter calls in the same
                        // order before its generic message.
                        mPresenter.onLoadMoreFailed();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg, "获取历史地址"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
