/*
 * Fetches the invite information with the account token and passes its data to the presenter's
 * setData on the main thread.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.mvp.contract.InviteConsumerActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteConsumerActivityModel implements InviteConsumerActivityContract.Model {

    private InviteConsumerActivityContract.Presenter mPresenter;

    public InviteConsumerActivityModel(InviteConsumerActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadData() {
        NetworkService.getAppAPIs()
                .getClientInviteInfo(AccountUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> mPresenter.setData(info.getData()),
                        e -> { });
    }
}
