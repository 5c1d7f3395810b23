/*
 * Combines the results of two city requests, getHostCity and getAllCity, into one CityPageModel
 * and hands it to the presenter. Both requests use the current account token. The combined stream
 * runs on the io scheduler and delivers on the main thread. On success or error the presenter's
 * loading state is ended before anything else is reported.
 */
package com.renvodor.view.mvp.model;

import com.renvodor.view.R;
import com.renvodor.view.bean.model.CityPageModel;
import com.renvodor.view.mvp.contract.CityChooseActivityContract;
import com.renvodor.view.network.NetworkService;
import com.renvodor.view.utils.ResUtils;
import com.renvodor.view.utils.Tools.AccountUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CityChooseActivityModel implements CityChooseActivityContract.Model {
    private CityChooseActivityContract.Presenter mPresenter;

    public CityChooseActivityModel(CityChooseActivityContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void getAllCityInfo() {
        // zip waits for one item from each source and passes the pair to the CityPageModel
        // constructor; if either source fails, the whole stream errors and no partial result is
        // delivered.
        Observable.zip(NetworkService.getAppAPIs().getHostCity(AccountUtils.getToken()),
                NetworkService.getAppAPIs().getAllCity(AccountUtils.getToken()), CityPageModel::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CityPageModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CityPageModel cityPageModel) {
                        // No response code is checked here, so whatever both calls returned is
                        // passed to the presenter as is.
                        mPresenter.onRequestComplete();
                        mPresenter.getAllCityInfoComplete(cityPageModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of either request shows a single network-error message built
                        // from a string resource.
                        mPresenter.onRequestComplete();
                        mPresenter.showMessage(ResUtils.getString(R.string.net_error_msg,"城市信息"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
